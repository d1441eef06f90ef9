package app.util

import android.os.Handler
import android.os.Looper
import app.net.ReportCallbackLambda

/**
 * All callbacks run on the main looper. DelayedTask reads and writes these fields.
 */
class Debouncer {
    val handler = Handler(Looper.getMainLooper())
    var lastPostTime = 0L
    var tickCount = 0
    var idle = true
    var pendingAction: (() -> Any?)? = null
    var pendingTask: DelayedTask? = null

    fun cancel() {
        idle = true
        // Removes every callback on this handler, including a tick already queued.
        handler.removeCallbacksAndMessages(null)
        pendingTask = null
        pendingAction = null
    }

    // Runs the action at once on the main thread, then every delayMillis (if not 0) with drift correction.
    fun schedule(delayMillis: Long, action: ReportCallbackLambda) {
        // A negative delay is ignored and leaves any running schedule in place.
        if (delayMillis < 0) return
        // The previous schedule is stopped first, so only one runs at a time.
        cancel()
        idle = false
        pendingAction = action
        handler.postDelayed(DelayedTask(0, delayMillis, this), 0)
    }
}
