// Stand-in for the outside ad SDK: one loaded placeholder ad; it can be shown once.
package adimpl

import adcore.Loader

class AdLoader internal constructor(
    internal val sid: String,
    private val manager: AdManagerImpl,
    /** Loaded as a rewarded video: closing it reports the reward. */
    internal val rewarded: Boolean
) : Loader {
    @Volatile
    private var ready = true

    private var showable: AdShowable? = null

    override fun isReady(): Boolean = ready

    /** Drops the ad; a placeholder on screen goes away without a close report. */
    override fun destroy() {
        ready = false
        manager.uncache(this)
        showable?.remove()
        showable = null
    }

    fun createShowable(): AdShowable {
        val created = AdShowable(this)
        showable = created
        return created
    }

    /** Takes the ad for showing; false when it was already shown or destroyed. */
    internal fun take(): Boolean {
        if (!ready) return false
        ready = false
        manager.uncache(this)
        return true
    }
}
