package app.bootstrap

import app.net.NetworkUtils
import app.coroutines.CoroutineScopeHolder
import startup.Bootstrap

/** A suspend block run with a [CoroutineScopeHolder] receiver. */
typealias StartupTask = suspend CoroutineScopeHolder.() -> Unit

/** If the network is connected, notify [Bootstrap.onNetworkReady]. */
val startupNormally: StartupTask = {
    if (NetworkUtils.isNetworkConnected()) {
        // When offline this does nothing, and nothing in this block retries once the network comes
        // up.
        Bootstrap.onNetworkReady()
    }
}
