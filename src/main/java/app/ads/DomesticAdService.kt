/*
 * Wraps the ad SDK's manager for app-open, reward-video and general ad calls. Every public entry
 * except loadAd checks initialized first and returns silently when it is false. The manager comes
 * from a lazy built on AdServiceProvider, so the first access throws if the SDK is not set up, and
 * the next access retries. The domestic flag picks between each AdUnit's primary and secondary
 * slot id. destroyAppOpenAd and showAd then use that sid to find their group of loaders.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import adcore.AdLoadListener
import adcore.AdManager
import adcore.AdRequest
import adcore.Loader
import adfallback.AdFallback
import adfallback.AdFallbackRegistry
import adtrack.Tracker
import ads.AdListener
import ads.AdShowListener
import ads.AdUnit
import adimpl.AdLoader
import adimpl.AdManagerImpl
import adimpl.AdSdk
import adimpl.AdShowable
import adimpl.SlotId
import adlog.Logger
import java.util.HashSet
import java.util.LinkedHashMap

class DomesticAdService {
    var initialized: Boolean = false
    var domestic: Boolean = false
    val service = lazy(AdServiceProvider)

    companion object {

        /**
         * 将 px 值转换为 dp 值
         */
        @JvmStatic
        fun pxToDp( px: Int, context: Context): Int {
            // Density is pixels per dp and the result is truncated. For example, 301 px at density
            // 2.0 gives 150.5, which becomes 150.
            val scale = context.resources.displayMetrics.density
            return (px / scale).toInt()
        }
    }
    /**
     * Logs a warning and returns true when the service is not ready, so callers return when this
     * is true.
     */
    fun checkNotInitialized(): Boolean {
        if (!initialized) {
            Log.w("DomesticAdService", "AdService is not initialized")
            return true
        }
        return false
    }

    fun destroyAppOpenAd() {
        val adUnit = AdUnit.DOMESTIC_APP_OPEN
        if (checkNotInitialized()) {
            return
        }
        val sdk:AdManager = getAdManager()
        val sid: String  = getSlotId(adUnit)
        // The cast throws ClassCastException if the manager is any other AdManager implementation.
        val manager = sdk as AdManagerImpl
        // The whole cache is cleared, not only the entries for this sid.
        synchronized(manager.cachedItemsLock) {
            manager.cachedItems.clear()
        }
        synchronized(manager.loaderMap) {
            // This is the slot currently registered for sid. When there is none, no loader is
            // destroyed and the map is left unchanged.
            val slotId: SlotId? = AdSdk.findSlotId(sid)
            if (slotId == null) {
                Logger.warn("No SlotId found for sid:%s when destroyAd", sid)
            } else {
                @Suppress("UNCHECKED_CAST")
                val slotLoaders = manager.loaderMap[sid] as LinkedHashMap<SlotId, Loader>?
                if (slotLoaders == null) {
                    Logger.warn("No slotIdLoaderMap found for sid:%s when destroyAd", sid)
                } else {
                    // Every loader is destroyed; only the one for the current slot id is kept in the map
                    val redundant = HashSet<SlotId>()
                    for ((key, loader) in slotLoaders) {
                        loader.destroy()
                        if (slotId != key) {
                            Logger.info("Remove redundant loader for sid:%s", sid)
                            redundant.add(key)
                        }
                    }
                    // Keys are removed in a second pass, because removing them from slotLoaders
                    // during the first loop would throw ConcurrentModificationException.
                    for (key in redundant) {
                        slotLoaders.remove(key)
                    }
                }
            }
        }
    }

    fun getAdManager(): AdManager {
        return service.value as AdManager
    }

    fun getSlotId(adUnit: AdUnit): String {
        // For example, with domestic set to false, DOMESTIC_REWARD_VIDEO resolves to its
        // secondarySid.
        return if (domestic) adUnit.primarySid else adUnit.secondarySid
    }

    /** Loads an ad for [request]; [listener] hears the answer. */
    fun loadAd(context: Context, request: app.ads.request.AdRequest, listener: AdLoadListener) {
        // This method skips the initialized check, so getAdManager can throw here. It uses
        // adUnitId directly as the sid, so domestic has no effect, and count is never set.
        val sdkRequest = AdRequest()
        sdkRequest.sid = request.adUnitId
        sdkRequest.width = request.width
        sdkRequest.height = request.height
        sdkRequest.preload = request.preload
        sdkRequest.extras = request.extras
        (getAdManager() as AdManagerImpl).load(context, sdkRequest, listener)
    }

    fun loadRewardVideo( context: Context, adLoadListener: AdListener) {
        val adUnit =AdUnit.DOMESTIC_REWARD_VIDEO
        if (checkNotInitialized()) {
            return
        }
        // Reward-video requests carry an empty extras map, zero width, height and count, and no
        // preload.
        val elements:HashMap<String, Any>  = hashMapOf()
        val sid = getSlotId(adUnit)
        val request = AdRequest()
        request.sid = sid
        request.width = 0
        request.height = 0
        request.preload = false
        request.count = 0
        request.extras = elements
        // Both outcomes reach adLoadListener through AdLoadCallback with code 2, either as
        // onLoadSuccess or as onLoadFailed for the reward unit.
        val sdk:AdManager = getAdManager()
        (sdk as AdManagerImpl).load(context, request, AdLoadCallback(adLoadListener, adUnit, 2))
    }

    fun showAd(activity: Activity, viewGroupView:  ViewGroup, unit: AdUnit, showListener: AdShowListener) {
        if (checkNotInitialized()) {
            return
        }
        val sdk:AdManager = getAdManager()
        val sid = getSlotId(unit)
        val callback = AdShowCallback(showListener, unit)
        // A null result reports onShowFail; an empty but non-null collection returns without
        // calling showListener.
        val loaders = (sdk as AdManagerImpl).getLoaders(sid)
        if (loaders != null) {
            // The last loader is shown regardless; earlier ones only when ready
            val iterator = loaders.iterator()
            while (iterator.hasNext()) {
                // Each element is cast to Loader and later to AdLoader, and any other type throws
                // ClassCastException.
                val loader = iterator.next() as Loader
                val showable: AdShowable
                if (!iterator.hasNext()) {
                    showable = (loader as AdLoader).createShowable()
                    (showable.tracker as Tracker).track("ldr_sh_start")
                } else {
                    if (!loader.isReady()) {
                        continue
                    }
                    showable = (loader as AdLoader).createShowable()
                    (showable.tracker as Tracker).track("ldr_sh_start")
                }
                // A call shows at most one loader: the first ready one before the last, or else
                // the last one. For example, with A not ready, then B ready, then C, B is shown.
                showable.show(activity, viewGroupView, callback)
                return
            }
            return
        }
        Logger.info("No Loader found for sid:%s", sid)
        @Suppress("UNUSED_VARIABLE")
        val fallback: AdFallback = AdFallbackRegistry.instance
        showListener.onShowFail(unit)
    }
}
