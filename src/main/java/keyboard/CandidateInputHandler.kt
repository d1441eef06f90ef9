package keyboard

import app.ime.Candidate
import app.ime.HandWritePoint as HandwritingStroke
import app.ime.KeyAction
import app.ime.KeyCode

class CandidateInputHandler(
    private val target: CandidateKeyboardView,
    private val kind: Int)
    : (Any) -> Any {

    /**
     * Kind 0 returns Unit; kinds 1–3 return false from handleCandidate. Other kinds return Unit
     * after sending the value as a type-5 key click.
     */
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                val handwriting = p1 as List<HandwritingStroke>
                target.onHandwritingInputListener?.invoke(handwriting)
                Unit
            }
            1 -> { handleCandidate(p1 as Candidate) }
            2 -> { handleCandidate(p1 as Candidate) }
            3 -> { handleCandidate(p1 as Candidate) }
            else -> {
                val candidate = p1 as Candidate
                KeyView.instance?.resetState()
                target.onKeyCodeInputListener?.invoke(KeyCode(5, candidate.value), KeyAction.CLICK)
                Unit
            }
        }
    }

    /**
     * KeyView state is reset on every path. For kind 1, index -1 is sent as a key code and other
     * indexes go to the syllable listener.
     */
    fun handleCandidate(candidate: Candidate): Boolean {
        if (kind == 1) {
            KeyView.instance?.resetState()
            if (candidate.index == -1) {
                target.onKeyCodeInputListener?.invoke(KeyCode(5, candidate.value), KeyAction.CLICK)
            } else {
                target.onSyllableItemClickListener?.invoke(candidate)
            }
        } else {
            KeyView.instance?.resetState()
            target.onKeyCodeInputListener?.invoke(KeyCode(5, candidate.value), KeyAction.CLICK)
        }
        return false
    }
}
