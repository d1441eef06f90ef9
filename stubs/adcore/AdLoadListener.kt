// Stand-in for the outside ad SDK: hears whether an ad was loaded for a slot.
package adcore

interface AdLoadListener {
    fun onLoadFinished(sid: String)

    /** No ad could be had for the slot (no fill); a listener that does not override this ignores it. */
    fun onError(sid: String) {}
}
