/*
 * Contract for views that report key input; the listener receives the source view along with the
 * code and the action.
 */
package keyboard

import android.view.View
import app.ime.KeyAction
import app.ime.KeyCode

/** A view that reports its key codes to one listener. */
interface KeyCodeListenerOwner {
    var onKeyCodeInputListener: ((View, KeyCode, KeyAction) -> Unit)?
}
