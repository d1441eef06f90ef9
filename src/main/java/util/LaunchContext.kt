/*
 * Registered under the CoroutineExceptionHandler key, so adding it to a context makes it that
 * context's handler. Uncaught failures are then logged at error level with their throwable, tagged
 * with name or "LaunchContext".
 */
package util

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Logs a failure of a launched job instead of crashing; [name] tags the log. */
class LaunchContext(private val name: String?) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(name ?: "LaunchContext", "launch failed", exception)
    }
}
