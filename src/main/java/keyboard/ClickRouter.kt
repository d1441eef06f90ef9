/*
 * Dispatches view clicks to a HandwritingKeyboardView by kind. A click can toggle input or expand
 * candidates, close the keyboard, show or hide the keyboard type selector, switch to type 32, open
 * the clipboard view, or commit the last clipboard text. Every branch reads or changes state held
 * by the keyboard view, so the result depends on what that view shows at click time.
 */
package keyboard

import android.view.View
import analytics.Analytics

class ClickRouter(
    private val keyboardView: HandwritingKeyboardView,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // While composing text is shown, the click opens the candidate panel instead of
                // invoking the toggle callback (which clears the input).
                if (keyboardView.binding.composingTextView.visibility == View.VISIBLE) {
                    val candidateView = keyboardView.binding.candidateBar.candidateList

                    keyboardView.binding.candidatesDetailView.showCandidates(
                        candidateView.currentCandidates,
                        null,
                        keyboardView.keyboardType
                    )
                } else {
                    keyboardView.onToggleCallback?.invoke()
                }
            }

            1 -> keyboardView.onCloseCallback?.invoke()
            2 -> keyboardView.toggleKeyboardTypeSelector()
            3 -> {
                // When type 32 is already active, the click does nothing and the selector stays
                // open.
                if (keyboardView.keyboardType != 32) {
                    keyboardView.hideKeyboardTypeSelector()
                    keyboardView.setKeyboardType(32)
                }
            }
            4 -> {
                keyboardView.hideKeyboardTypeSelector()
                keyboardView.binding.clipboardView.visibility = View.VISIBLE
            }
            else -> {
                // Nothing happens until some clipboard text has been recorded. After that, the
                // text is sent to the callback and the clipboard group is hidden.
                Analytics.lastClipText?.let {
                    keyboardView.onClipboardContentClickCallback?.invoke(it)
                    keyboardView.hideClipboardGroup()
                }
            }
        }
    }
}
