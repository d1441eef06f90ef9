/*
 * Builds main-thread scopes on an AppComponent's job, so its release cancels all work launched in
 * them.
 */
package component

import app.coroutines.CoroutineScopeHolder
import kotlinx.coroutines.Dispatchers

object CoroutineScopes {
    /** A main-thread scope that ends with [component]. */
    fun create(component: AppComponent): CoroutineScopeHolder = CoroutineScopeHolder(component.job + Dispatchers.Main)
}
