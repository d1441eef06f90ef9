package velvabex

import scopes.CoroutineScopeHolder
import startup.Bootstrap

/**
 * This only delegates to Bootstrap.initialize, in the caller's coroutine context.
 */
suspend fun CoroutineScopeHolder.subscriptionCoroutine() {
    Bootstrap.initialize()
}
