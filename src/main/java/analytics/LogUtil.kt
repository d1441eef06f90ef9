/*
 * Stores a one-entry params map on the event before Analytics.report, so the log line carries both
 * key and value.
 */
package analytics

import event.AdDenyReason

/** Reports [event] with one parameter; [mirror] is the same event for the second channel, which is the same log here. */
object LogUtil {

    fun reportWithUmeng(key: String, value: Any?, event: AdDenyReason, mirror: AdDenyReason) {
        event.setParams(mapOf(key to value))
        Analytics.report(event)
    }
}
