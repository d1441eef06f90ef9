// Stand-in for the outside ad SDK: no ad network here; every load gives a placeholder ad (a view reading "Ad"), or answers no fill while noFill is set.
package adimpl

import adcore.AdManager
import adcore.CacheConfig
import android.content.Context
import android.os.Handler
import android.os.Looper

object AdSdk {
    /** While set, every load answers no fill and no ad is shown. */
    @Volatile
    var noFill: Boolean = false

    val adManager: AdManager = AdManagerImpl()

    private val slotIds = HashMap<String, SlotId>()

    /** Initialises the SDK; the callback hears true on the main thread. */
    fun init(context: Context, callback: (Boolean) -> Unit) {
        CacheConfig.initialized = true
        Handler(Looper.getMainLooper()).post { callback(true) }
    }

    fun findSlotId(sid: String): SlotId? = synchronized(slotIds) { slotIds[sid] }

    internal fun slotIdOf(sid: String): SlotId = synchronized(slotIds) { slotIds.getOrPut(sid) { SlotId(sid) } }
}
