/*
 * Works in two steps that share the candidate list. commitCandidates recognises the strokes and
 * keeps the results, and commitCandidate then commits the chosen word by index and clears the
 * list. Keys, voice and settings do nothing, and the module serves as its own lifecycle.
 */
package app.ime

import android.content.Context
import handwriting.HandwritingRecognizer

/** Type 16: hands the pad's strokes to the recogniser, shows its candidates, commits the tapped one. */
class HandwritingModule : ImeModule, ImeLifecycle {
    private var words: List<Candidate> = emptyList()

    override val lifecycle: ImeLifecycle
        get() = this

    override fun init(context: Context) {}
    override fun destroy(context: Context) {}
    override fun reset() {
        words = emptyList()
    }

    override fun activate(type: Int, context: Context) {}
    override suspend fun matchKey(type: Int, committer: Committer, key: KeyCode): Boolean = false

    override fun commitCandidates(items: List<*>, committer: Committer) {
        // Each candidate's index is its position in the recogniser's result, the same index
        // commitCandidate later receives.
        words = HandwritingRecognizer.recognize(items).mapIndexed { i, word -> Candidate(word, i) }
        committer.onMatchResult(MatchResult(candidateWords = words))
    }

    override suspend fun commitCandidateFor(type: Int, index: Int, committer: Committer) = commitCandidate(index, committer)

    override suspend fun commitCandidate(index: Int, committer: Committer) {
        // An index outside the list, including any index after reset, commits nothing.
        val word = words.getOrNull(index) ?: return
        // Cleared before committing, so a repeated tap on the same index finds an empty list.
        reset()
        committer.commitText(word.value)
        // After the commit, reports a MatchResult built with no arguments, replacing the candidate
        // list just shown.
        committer.onMatchResult(MatchResult())
    }

    override fun startVoice(committer: Committer, callback: RecognitionCallback) {}
    override fun stopVoice(committer: Committer) {}
    override fun setAccent(accent: String) {}
    override fun setSpeed(speed: String) {}
}
