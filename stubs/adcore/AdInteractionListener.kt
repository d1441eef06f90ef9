// Stand-in for the outside ad SDK: hears a shown ad; the reward is reported when the viewer closes the ad.
package adcore

interface AdInteractionListener {
    fun onAdShow(sid: String)

    fun onRewardedVideo(sid: String)

    fun onAdClose(sid: String)

    /** The ad could not be shown, e.g. it was already shown or destroyed. */
    fun onAdError(sid: String)
}
