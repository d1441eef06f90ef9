/*
 * Runs deferred dialog tasks for a ClipboardSettingsView, and each acts only if the view is still
 * attached to a window when it fires. Kind 0 shows a click-reading guide while the first-open
 * preference is true, replacing any earlier guide. Any other kind records the current time in
 * ad-config preferences and shows a rights prompt dialog, logging the message instead of throwing
 * if that fails.
 */
package keyboard

import adconfig.AdConfigProvider
import android.util.Log
import app.keyboard.RightsPromptDialog
import app.prefs.AppSettings
import guide.ClickReadingGuideDialog

class DelayedViewTask(private val view: ClipboardSettingsView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (view.isAttachedToWindow && AppSettings.prefs.getBoolean(
                        "first_open_keyboard", true
                    )
                ) {
                    // The previous guide is dismissed so the view tracks only the one shown now.
                    view.clickReadingKeyboardGuideDialog?.dismiss()
                    val dialog = ClickReadingGuideDialog(view.context)
                    dialog.setOnDismissListener(KeyboardPopupDismissListener(view))
                    dialog.showAsDropDown(view.binding.guideAnchor)
                    view.clickReadingKeyboardGuideDialog = dialog
                }
            }
            else -> {
                try {
                    if (view.isAttachedToWindow) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val editor = AdConfigProvider.prefs.edit()
                        // The timestamp is saved before the dialog is built, so it stays recorded
                        // even if showing the dialog throws.
                        editor.putLong("show_first_subscribe_entry_dialog_time", currentTimeMillis).apply()
                        editor.apply()
                        val dialog = RightsPromptDialog(view.context, 2)
                        dialog.showAsWindow(view)
                        view.dialog = dialog
                    }
                } catch (e: Exception) {
                    Log.i("KTBU", "onAttachedToWindow: PXBW show fail , message ${e.message}")
                }
            }
        }
    }
}
