/*
 * Writes each event's lowercased name, and for AdDenyReason its params too, to the Android log at
 * info level under the tag Analytics. The clipboard fields are plain shared state.
 */
package analytics

import android.content.ClipboardManager
import android.util.Log
import event.AdDenyReason
import event.AnalyticsEvent

/** Event reporting (no analytics service here: events go to the log) and the last clipboard text seen. */
object Analytics {

    var clipboardManager: ClipboardManager? = null

    var lastClipText: String? = null

    fun report(event: AnalyticsEvent) {
        Log.i("Analytics", event.name.lowercase())
    }

    fun report(event: AdDenyReason) {
        Log.i("Analytics", event.name.lowercase() + " " + event.params)
    }
}
