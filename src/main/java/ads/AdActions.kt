/*
 * Keeps one DomesticAdService for the process and starts the ad SDK. Right after AdSdk.init
 * returns, the service's initialized flag is copied from CacheConfig.
 */
package ads

import adcore.CacheConfig
import adimpl.AdSdk
import android.content.Context
import app.ads.DomesticAdService

/** Holds the one ad service of the app. */
object AdActions {

    private val service = DomesticAdService()

    fun getInstance(): DomesticAdService = service

    /** Starts the ad SDK; [callback] hears whether it is ready. */
    fun init(context: Context, callback: (Boolean) -> Unit) {
        AdSdk.init(context, callback)
        service.initialized = CacheConfig.initialized
    }
}
