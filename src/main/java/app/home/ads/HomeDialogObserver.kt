/*
 * Each time the home activity reaches RESUMED, its loading dialog is dismissed if shown and the
 * reference cleared; observe suspends until the lifecycle is destroyed, so call it from its own
 * coroutine.
 */
package app.home.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.base.DialogUtils
import com.evvelio.input.home.HomeActivity

class HomeDialogObserver(
    private val activity: HomeActivity,
) {
    suspend fun observe() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            activity.loadingDialog?.let {
                DialogUtils.dismissIfShown(it, activity.supportFragmentManager)
            }
            activity.loadingDialog = null
        }
    }
}
