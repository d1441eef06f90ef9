/*
 * Coroutine body that gets the matcher for the session's keyboard type and commits the given
 * candidates through ImeController's shared committer.
 */
package app.ime

import app.coroutines.CoroutineScopeHolder
import ime.keyboard.KeyboardController

internal class CommitCandidatesLambda(
    private val session: InputHost,
    private val candidates: List<*>
) : suspend (CoroutineScopeHolder) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeHolder) {
        ImeController.getMatcher((session as KeyboardController).keyboardType)
            .commitCandidates(candidates, ImeController.committer)
    }
}
