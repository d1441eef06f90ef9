// Stand-in for the outside ad SDK: loads placeholder ads per slot and keeps their loaders.
package adimpl

import adcore.AdLoadListener
import adcore.AdManager
import adcore.AdRequest
import adcore.Loader
import adlog.Logger
import android.content.Context
import android.os.Handler
import android.os.Looper

class AdManagerImpl internal constructor() : AdManager {
    /** Guards cachedItems. */
    val cachedItemsLock = Any()

    /** Loaded ads that have not been shown yet. */
    val cachedItems = ArrayList<Loader>()

    /** The loaders of each slot by slot id; used while holding the map's own lock. */
    val loaderMap = HashMap<String, LinkedHashMap<SlotId, Loader>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Loads an ad for request.sid; the listener hears the answer on the main thread. A request with
     * no size (0 x 0) asks for a full-screen rewarded video; one with a size, for an ad in that area.
     */
    fun load(context: Context, request: AdRequest, listener: AdLoadListener) {
        val sid = request.sid
        if (AdSdk.noFill) {
            Logger.info("No fill for sid:%s", sid)
            mainHandler.post { listener.onError(sid) }
            return
        }
        val loader = AdLoader(sid, this, request.width == 0 && request.height == 0)
        synchronized(loaderMap) {
            val slotLoaders = loaderMap.getOrPut(sid) { LinkedHashMap() }
            slotLoaders.put(AdSdk.slotIdOf(sid), loader)?.destroy()
        }
        synchronized(cachedItemsLock) {
            cachedItems.add(loader)
        }
        mainHandler.post { listener.onLoadFinished(sid) }
    }

    /** The loaders of a slot, null when nothing was ever loaded for it. */
    fun getLoaders(sid: String): Collection<Loader>? = synchronized(loaderMap) {
        loaderMap[sid]?.values?.toList()
    }

    internal fun uncache(loader: Loader) {
        synchronized(cachedItemsLock) {
            cachedItems.remove(loader)
        }
    }
}
