/*
 * Collects stroke keys into strokes and, after each change, asks StrokeRecognizer for the words,
 * sending them with the strokes in one MatchResult. A word pick, by key or by index, commits the
 * word and clears the strokes. reset clears the state without telling the Committer.
 */
package app.ime

import android.content.Context
import stroke.StrokeRecognizer

/** Type 8: the stroke keys build the strokes, the stroke engine gives the words; picks, delete, space and enter as for pinyin. */
class StrokeModule : ImeModule, ImeLifecycle {
    private var strokes = ""
    private var words: List<Candidate> = emptyList()

    override val lifecycle: ImeLifecycle
        get() = this

    override fun init(context: Context) {}
    override fun destroy(context: Context) {}
    override fun reset() {
        strokes = ""
        words = emptyList()
    }

    override fun activate(type: Int, context: Context) {}

    override suspend fun matchKey(type: Int, committer: Committer, key: KeyCode): Boolean {
        when {
            // Stroke keys are always taken; any other key is taken only while strokes are pending,
            // and otherwise goes on as raw input.
            key.code in 0x31..0x35 -> strokes += key.text
            strokes.isEmpty() -> return false
            // Example: "123" becomes "12"; deleting the last stroke empties the word list.
            key.code == 0x4000 -> strokes = strokes.dropLast(1)
            key.code == 0x20 && words.isNotEmpty() -> {
                commitCandidateFor(type, 0, committer)
                return true
            }
            key.code == 0x20 || key.code == 0x4002 -> {
                // With no words, the stroke digits themselves are committed.
                committer.commitText(strokes)
                strokes = ""
            }
            else -> return false
        }
        show(committer)
        return true
    }

    /** A pick commits the word and ends the strokes that gave it. */
    override suspend fun commitCandidateFor(type: Int, index: Int, committer: Committer) {
        val word = words.getOrNull(index) ?: return
        strokes = ""
        committer.commitText(word.value)
        show(committer)
    }

    /**
     * The 8 passed here has no effect, since commitCandidateFor never reads its type.
     */
    override suspend fun commitCandidate(index: Int, committer: Committer) = commitCandidateFor(8, index, committer)

    private fun show(committer: Committer) {
        words = if (strokes.isEmpty()) emptyList() else StrokeRecognizer.recognize(strokes).mapIndexed { i, word -> Candidate(word, i) }
        committer.onMatchResult(MatchResult(strokes, candidateWords = words))
    }

    override fun commitCandidates(items: List<*>, committer: Committer) {}
    override fun startVoice(committer: Committer, callback: RecognitionCallback) {}
    override fun stopVoice(committer: Committer) {}
    override fun setAccent(accent: String) {}
    override fun setSpeed(speed: String) {}
}
