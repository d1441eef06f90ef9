/*
 * Caches the ConnectivityManager behind a weak reference and answers connectivity questions from
 * it.
 */
package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import app.util.appContext
import java.lang.ref.WeakReference

object NetworkUtils {

    var managerRef: WeakReference<ConnectivityManager>? = null

    /**
     * Returns false when there is no active network or no capabilities for it; otherwise the
     * result is the capability check.
     */
    fun isNetworkConnected(): Boolean {
        val network = getConnectivityManager().activeNetwork ?: return false
        val capabilities = getConnectivityManager().getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(16)
    }

    fun getConnectivityManager(): ConnectivityManager {
        // If the cached manager was collected or never fetched, it is fetched again from
        // appContext and cached.
        val manager = managerRef?.get() ?: run {
            val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            managerRef = WeakReference(manager)
            manager
        }
        return manager
    }

    fun registerNetworkCallback(callback: ConnectivityManager.NetworkCallback) {
        val manager = getConnectivityManager()
        // From API 24 the callback follows the system default network; older versions register a
        // request for one capability instead.
        if (Build.VERSION.SDK_INT >= 24) {
            manager.registerDefaultNetworkCallback(callback)
        } else {
            val request = NetworkRequest.Builder()
                .addCapability(12)
                .build()
            manager.registerNetworkCallback(request, callback)
        }
    }
}
