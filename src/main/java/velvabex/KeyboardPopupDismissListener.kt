package velvabex

import android.widget.PopupWindow
import keyboard.ClipboardSettingsView

/** Forgets the click-reading guide once it is dismissed, so the keyboard takes touches again. */
class KeyboardPopupDismissListener(private val view: ClipboardSettingsView) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        view.clickReadingKeyboardGuideDialog = null
    }
}
