/*
 * Dismiss hook for ClipboardSettingsView's guide popup; it clears the view's
 * clickReadingKeyboardGuideDialog reference.
 */
package keyboard

import android.widget.PopupWindow

/** Forgets the click-reading guide once it is dismissed, so the keyboard takes touches again. */
class KeyboardPopupDismissListener(private val view: ClipboardSettingsView) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        view.clickReadingKeyboardGuideDialog = null
    }
}
