/*
 * Function object that forwards each key code and its action to the owner's
 * onKeyCodeInputListener, doing nothing when no listener is set; mode 0 and any other mode make
 * the same call.
 */
package keyboard

import app.ime.KeyAction
import app.ime.KeyCode

class KeyCodeDispatcher(val owner: HandwritingKeyboardView, val mode: Int) :
    (KeyCode, KeyAction) -> Unit {

    override fun invoke(keyCode: KeyCode, source: KeyAction) {
        return dispatchKeyCode(keyCode, source)
    }

    fun dispatchKeyCode(keyCode: KeyCode, source: KeyAction) {
        when (mode) {
            0 -> {
                owner.onKeyCodeInputListener?.invoke(keyCode, source)
                return
            }
        }
        owner.onKeyCodeInputListener?.invoke(keyCode, source)
    }
}
