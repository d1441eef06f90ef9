package com.bumptech.glide

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Dialog helpers: [m] shows a dialog once, [l] hides it; [h] tests a flag bit. */
object UYD {

    @JvmStatic
    fun m(dialog: DialogFragment, fragmentManager: FragmentManager) {
        if (!dialog.isAdded && !fragmentManager.isStateSaved) {
            dialog.show(fragmentManager, dialog.javaClass.simpleName)
        }
    }

    @JvmStatic
    fun l(dialog: DialogFragment, fragmentManager: FragmentManager) {
        if (dialog.isAdded && !fragmentManager.isStateSaved) {
            dialog.dismiss()
        }
    }

    @JvmStatic
    fun h(flags: Int, flag: Int): Boolean = flags and flag == flag
}
