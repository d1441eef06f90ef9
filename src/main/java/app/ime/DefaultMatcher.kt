/*
 * Pass-through ImeModule where every hook does nothing except matchKey, which commits a key's own
 * text directly, so there is no candidate matching or voice handling.
 */
package app.ime

import android.content.Context

class DefaultMatcher : ImeModule {
    override fun stopVoice(committer: Committer) {}
    override val lifecycle: ImeLifecycle? = null
    override fun setSpeed(speed: String) {}
    override fun setAccent(accent: String) {}
    override fun activate(sessionType: Int, context: Context) {}
    /**
     * Returns true once the commit is queued for a key that carries text; a key with empty text is
     * left uncommitted and reported as unhandled with false.
     */
    override suspend fun matchKey(sessionType: Int, committer: Committer, key: KeyCode): Boolean {
        return if (key.text.isNotEmpty()) {
            committer.commitText(key.text)
            true
        } else {
            false
        }
    }
    override suspend fun commitCandidate(sessionType: Int, committer: Committer) {}
    override suspend fun commitCandidateFor(start: Int, end: Int, committer: Committer) {}
    override fun commitCandidates(items: List<*>, committer: Committer) {}
    override fun startVoice(committer: Committer, callback: RecognitionCallback) {}
}
