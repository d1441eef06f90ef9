package keyboard

import app.ime.Candidate
import app.ime.KeyAction
import app.ime.KeyCode

class CandidateClickHandler(private val target: CandidatePanelView,
                            private val kind: Int)
    : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        // Kind 0 returns false and other kinds return Unit, so callers must not rely on the
        // result's type.
        return when (kind) {
            0 -> {
                val candidate = p1 as Candidate
                // Index -1 is sent as a type-5 key click with its value; other candidates go to
                // the syllable listener.
                if (candidate.index == -1) {
                    target.onKeyCodeInputListener?.invoke(KeyCode(5, candidate.value), KeyAction.CLICK)
                } else {
                    target.onSyllableItemClickListener?.invoke(candidate)
                }
                false
            }
            else -> {
                val candidate = p1 as Candidate
                target.onCandidateViewClickListener?.invoke(candidate)
                Unit
            }
        }
    }
}
