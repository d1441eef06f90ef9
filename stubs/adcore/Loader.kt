// Stand-in for the outside ad SDK: one loaded ad of a slot.
package adcore

interface Loader {
    fun isReady(): Boolean

    fun destroy()
}
