/*
 * Coroutine body that calls ImeController.resetSession, with no checks of its own.
 */
package app.ime

import app.coroutines.CoroutineScopeHolder

internal class ResetSessionLambda : suspend (CoroutineScopeHolder) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeHolder) {
        ImeController.resetSession()
    }
}
