/*
 * Routes one-argument callbacks from child views to a HandwritingKeyboardView, with kind choosing
 * which listener or keyboard method gets the argument. The argument is cast to the type that
 * branch expects, so a wrong type for the chosen kind throws ClassCastException. Most branches
 * return Unit, but kind 7 returns false after forwarding a candidate click.
 */
package keyboard

import app.ime.Candidate
import app.ime.HandWritePoint

class CallbackRouter(
    private val keyboardView: HandwritingKeyboardView,
    private val kind: Int
) : Function1<Any, Any> {
    override operator fun invoke(p1: Any): Any {
        when (kind) {
            0 -> keyboardView.onVoiceRecognitionEventListener?.invoke(p1 as Boolean)
            1 -> keyboardView.onVoiceAccentSelectedCallback?.invoke(p1 as String)
            2 -> handwriteCommit(p1 as List<HandWritePoint>)
            3 -> keyboardView.updateFullScreenHandwritingPad(p1 as Boolean)
            4 -> keyboardView.onHandwritingInputListener?.invoke(p1 as List<HandWritePoint>)
            5 -> keyboardView.onSyllableItemClickListener?.invoke(p1 as Candidate)
            6 -> {
                val type = (p1 as Number).toInt()
                // Zero or negative types are ignored, and so is re-selecting the type already
                // active.
                if (type > 0 && keyboardView.keyboardType != type) keyboardView.setKeyboardType(type)
            }

            7 -> {
                keyboardView.onCandidateViewClickListener?.invoke(p1 as Candidate)
                return false
            }
            8 -> keyboardView.onCandidateViewClickListener?.invoke(p1 as Candidate)
            9 -> keyboardView.onSyllableItemClickListener?.invoke(p1 as Candidate)
            else -> {
                // Unlike kind 6, any different value is applied here, including zero or negative.
                // The selector is then hidden whether or not the type changed.
                val type = (p1 as Number).toInt()
                if (type != keyboardView.keyboardType) keyboardView.setKeyboardType(type)
                keyboardView.hideKeyboardTypeSelector()
            }
        }
        return Unit
    }



    /**
     * Forwards handwriting points exactly as kind 4 does.
     */
    private fun handwriteCommit(points: List<HandWritePoint>) {
        keyboardView.onHandwritingInputListener?.invoke(points)
    }
}
