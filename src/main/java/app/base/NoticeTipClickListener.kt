/*
 * The confirm button and the other buttons share one class, told apart by kind.
 */
package app.base

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.UserManager
import kotlinx.coroutines.launch
import policy.AdPolicy

/** The logout notice's buttons: kind 0 (confirm) logs out and refreshes the login state; every kind dismisses. */
class NoticeTipClickListener(val dialog: NoticeTipDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            // The parent fragment's scope outlives the dismiss call below, so logout and refresh
            // still run after the dialog closes, and logout finishes before AdPolicy.refresh.
            val scope = dialog.requireParentFragment().lifecycleScope
            scope.launch {
                UserManager.logout()
                AdPolicy.refresh()
            }
        }
        dialog.dismiss()
    }
}
