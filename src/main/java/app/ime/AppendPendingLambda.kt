/*
 * Appends text to ImeController's pending buffer, but only while the isTtsEnabled preference is on
 * (default false).
 */
package app.ime

import app.coroutines.CoroutineScopeHolder
import app.prefs.AppSettings

internal class AppendPendingLambda(private val text: CharSequence) : suspend (CoroutineScopeHolder) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeHolder) {
        if (!AppSettings.prefs.getBoolean("isTtsEnabled", false)) return
        ImeController.pendingText = ImeController.pendingText + text.toString()
        val handler = ImeController.handler
        // Cancelling the queued message 1 before re-sending it means a burst of appends produces
        // one message, 500 ms after the last append.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 500L)
    }
}
