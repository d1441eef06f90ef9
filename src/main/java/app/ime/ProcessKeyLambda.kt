package app.ime

import app.coroutines.CoroutineScopeHolder

internal class ProcessKeyLambda(
    private val keyCode: KeyCode,
    private val action: KeyAction
) : suspend (CoroutineScopeHolder) -> Unit {
    /**
     * Coroutine body that passes one key and its action to ImeController.
     */
    override suspend fun invoke(scope: CoroutineScopeHolder) {
        ImeController.processKey(keyCode, action)
    }
}
