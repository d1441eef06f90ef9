/*
 * setStyle must run before the dialog is built in onCreateDialog, so it sits in onCreate.
 * Subclasses that override onCreate must call super.
 */
package app.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evvelio.input.R

/** Dialog base: the app's dialog theme, so only each layout's own card shows. */
open class BaseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_App_Dialog)
    }
}
