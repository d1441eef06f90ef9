/*
 * Passes the cached MaterialsHolder.materials to the callback, if one is given.
 */
package subscription.coroutines

import com.evvelio.input.requester.model.Materials
import materials.MaterialsHolder

suspend fun notifyResult(callback: ((Materials?) -> Unit)?) {
    callback?.invoke(MaterialsHolder.materials)
}
