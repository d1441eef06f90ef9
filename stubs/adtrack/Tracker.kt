// Stand-in for the outside ad SDK: tracks the steps of one ad, in the log only.
package adtrack

import adlog.Logger

class Tracker(private val sid: String) {
    fun track(event: String) {
        Logger.info("track %s for sid:%s", event, sid)
    }
}
