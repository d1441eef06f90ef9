/*
 * Invokes the optional callback with the cached MaterialsHolder.materials; a null callback does
 * nothing.
 */
package subscription.coroutines

import com.evvelio.input.requester.model.Materials
import materials.MaterialsHolder

suspend fun notifyCallback(callback: ((Materials?) -> Unit)?) {
    callback?.invoke(MaterialsHolder.materials)
}
