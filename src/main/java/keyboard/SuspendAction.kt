package keyboard

import startup.Bootstrap

/**
 * Lets Bootstrap.onNetworkReady be called from a coroutine.
 */
suspend fun SuspendAction() {
    Bootstrap.onNetworkReady()
}
