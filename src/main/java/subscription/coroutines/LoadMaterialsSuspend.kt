/*
 * Delivers cached materials through notifyResult on Main when present; otherwise it fetches on IO,
 * caches the result even when null, then notifies on Main.
 */
package subscription.coroutines

import com.evvelio.input.requester.model.Materials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import materials.MaterialsHolder

suspend fun loadMaterials(callback: ((Materials?) -> Unit)?) {
    MaterialsHolder.materials?.apply {
        withContext(Dispatchers.Main) {
            notifyResult(callback)
        }
        return
    }

    MaterialsHolder.materials = withContext(Dispatchers.IO) {
        fetchMaterials()
    }
    withContext(Dispatchers.Main) {
        notifyCallback(callback)
    }
}
