package keyboard

import android.view.View
import app.ime.KeyAction
import app.ime.KeyCode

class KeyCodeForwarder(private val target: CandidatePanelView,
                       private val kind: Int)
    : (View, KeyCode, KeyAction) -> Unit {

    /**
     * The view is not passed on. The key is dropped when no listener is set. Both kind branches
     * forward the same way.
     */
    fun dispatchKeyCode(view: View, keyCode: KeyCode, keyAction: KeyAction) {
        when (kind) {
            0 -> target.onKeyCodeInputListener?.invoke(keyCode, keyAction)
            else -> target.onKeyCodeInputListener?.invoke(keyCode, keyAction)
        }
    }

    override fun invoke(p1: View, p2: KeyCode, p3: KeyAction) {
        when (kind) {
            0 -> { dispatchKeyCode(p1, p2, p3) }
            else -> { dispatchKeyCode(p1, p2, p3) }
        }
    }
}
