/*
 * Builds a bare Dialog holding only a ProgressBar. Because it cannot be cancelled, back presses
 * and outside taps do nothing, and it stays until dismissIfShown runs.
 */
package app.base

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** Loading dialog: a spinner that the user cannot cancel; shown and hidden through DialogUtils. */
class LoadingDialogFragment : DialogFragment() {

    init {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(ProgressBar(requireContext()))
        // A transparent window background leaves only the spinner visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }
}
