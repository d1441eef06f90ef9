/*
 * Click callback that builds a RightsPromptDialog for the owning ClipboardSettingsView, stores it
 * in owner.dialog and shows it as a window; mode 0 passes 1 to the dialog and any other mode
 * passes 2.
 */
package keyboard

import android.view.View
import app.keyboard.RightsPromptDialog

class PermissionSheetLauncher(val owner: ClipboardSettingsView, val mode: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        showSheet()
    }

    fun showSheet() {
        when (mode) {
            0 -> {
                RightsPromptDialog(owner.context, 1).also {
                    owner.dialog = it
                }.showAsWindow(owner)
            }
            else -> {
                RightsPromptDialog(owner.context, 2).also {
                    owner.dialog = it
                }.showAsWindow(owner)
            }
        }
    }
}
