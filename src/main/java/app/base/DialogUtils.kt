/*
 * Guard helpers that check fragment state before they touch a dialog.
 */
package app.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Dialog helpers: [showOnce] shows a dialog once, [dismissIfShown] hides it; [hasFlag] tests a flag bit. */
object DialogUtils {

    @JvmStatic
    fun showOnce(dialog: DialogFragment, fragmentManager: FragmentManager) {
        // isAdded stops a second show of the same instance. After state is saved, show would
        // throw, so the call is skipped then.
        if (!dialog.isAdded && !fragmentManager.isStateSaved) {
            dialog.show(fragmentManager, dialog.javaClass.simpleName)
        }
    }

    @JvmStatic
    fun dismissIfShown(dialog: DialogFragment, fragmentManager: FragmentManager) {
        if (dialog.isAdded && !fragmentManager.isStateSaved) {
            dialog.dismiss()
        }
    }

    @JvmStatic
    fun hasFlag(flags: Int, flag: Int): Boolean = flags and flag == flag
}
