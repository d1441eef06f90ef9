/*
 * Base of the membership dialogs: a theme chosen before creation, a dismiss hook, a show that
 * avoids adding twice, and the continuePayAfterLogin step each subclass defines.
 */
package com.base.subscribe.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.base.DialogUtils

/** Dialog of the membership module that can pay; a login started from it resumes the payment. */
abstract class BaseSubDialog : DialogFragment() {
    private var themeStyle = 0
    var onDismissed: (() -> Unit)? = null

    /**
     * False before the dialog exists and after it closes.
     */
    val isShowing get() = dialog?.isShowing == true

    fun setThemeStyle(style: Int) {
        themeStyle = style
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is read only here, so setThemeStyle must run before the fragment is created; 0
        // keeps the default style.
        if (themeStyle != 0) setStyle(STYLE_NO_TITLE, themeStyle)
    }

    /** Shows the dialog unless it is already added or the manager's state is saved. */
    fun showDialog(fm: FragmentManager) = DialogUtils.showOnce(this, fm)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismissal handling.
        onDismissed?.invoke()
    }

    abstract fun continuePayAfterLogin()
}
