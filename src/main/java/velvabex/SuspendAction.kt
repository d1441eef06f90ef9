package velvabex

import startup.Bootstrap

/**
 * Lets Bootstrap.initialize be called from a coroutine.
 */
suspend fun SuspendAction() {
    Bootstrap.initialize()
}
