package keyboard

import app.coroutines.CoroutineScopeHolder
import startup.Bootstrap

/**
 * This only delegates to Bootstrap.onNetworkReady, in the caller's coroutine context.
 */
suspend fun CoroutineScopeHolder.subscriptionCoroutine() {
    Bootstrap.onNetworkReady()
}
