/*
 * Added to DisplayConfig's listeners once, from ImeController's init; each call passes null to
 * USER_INFO_HANDLER.
 */
package app.listeners

import ime.keyboard.InputCallback

/** On a skin change, rebuilds the keyboard view that is shown. */
class DisplayListener : () -> Unit {
    override fun invoke() {
        InputCallback.USER_INFO_HANDLER.invoke(null)
    }
}
