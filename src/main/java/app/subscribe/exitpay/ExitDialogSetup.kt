/*
 * Prepares a VipExitDetainmentDialog when invoked, then decides whether it offers a rewarded ad.
 * It stores the dialog in PayFlowState, applies the theme and feature list, and queues a show
 * report. On the very first show, as tracked by a prefs flag, the ad option is hidden and the flag
 * is cleared. On later shows the ad option appears only when the incentive ad config is open. If
 * no ad count remains, the dialog shows a limit message with the given subtitle; otherwise it gets
 * an AdRewardAction that carries the load and close callbacks into the ad flow.
 */
package app.subscribe.exitpay

import adconfig.AdConfigProvider
import analytics.Analytics
import android.app.Activity
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.withStarted
import com.evvelio.input.R
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import event.AdDenyReason
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util.getString

internal class ExitDialogSetup(
    private val featureList: List<String>,
    private val subtitle: String,
    private val productFragment: MultProductFragment?,
    private val activity: Activity,
    private val container: ViewGroup,
    private val onLoadStart: () -> Unit,
    private val onLoadSuccess: () -> Unit,
    private val onLoadFailed: () -> Unit,
    private val onRewardClosed: (dialog: VipExitDetainmentDialog, rewardComplete: Boolean) -> Unit,
) : (VipExitDetainmentDialog) -> Unit {

    override fun invoke(dialog: VipExitDetainmentDialog) {
        // Stored globally so PayCallbackAdapter can tag analytics with "retain_popups" while this
        // dialog is showing, and can pass it as the resume target for one-key login.
        PayFlowState.exitDialog = dialog

        dialog.setThemeStyle(R.style.Sub_FullDialog)
        dialog.setFeatureData(featureList)

        // Report the exit dialog as shown once it reaches STARTED
        GlobalScope.launch {
            dialog.lifecycle.withStarted {
                val event = AdDenyReason.PAY_SHOW_UMENG
                event.setParams(mapOf("source" to "retain_popups"))
                Analytics.report(event)
            }
        }

        // The default of true makes a missing key count as the first show. On a fresh install the
        // read gives true, the flag is written false and no ad button is shown; the next show
        // reads false and goes on to the config checks.
        val isFirstShow = AdConfigProvider.prefs.getBoolean("is_first_show_on_exit_detainment_dialog", true)
        if (isFirstShow) {
            AdConfigProvider.prefs.edit { putBoolean("is_first_show_on_exit_detainment_dialog", false).apply() }
            dialog.setShowAdObtain(false)
            return
        }
        // Returns before setShowAdObtain is called, so when the incentive ad is closed this method
        // leaves the ad option's visibility untouched.
        if (!AdConfigProvider.getConfig().incentiveAd.isOpen) return
        dialog.setShowAdObtain(true)
        // Zero and negative counts are both treated as exhausted; the caller's subtitle is used
        // only on this branch.
        if (AdConfigProvider.remainingAdCount() <= 0) {
            dialog.setTitleText(getString(R.string.ad_no_chance_title))
            dialog.setSubTitleText(subtitle)
            dialog.showAdLimitText()
        } else {
            dialog.setTitleText(getString(R.string.ad_obtain_title))
            dialog.setSubTitleText(getString(R.string.ad_obtain_desc))
            dialog.setAdButtonText(AdConfigProvider.getConfig().incentiveAd.btnText)
            // The ad action gets this same dialog plus the setup's load and close callbacks, so
            // the close handler receives the dialog the ad was started from.
            dialog.setAdCallback(
                AdRewardAction(
                    productFragment = productFragment,
                    dialog = dialog,
                    activity = activity,
                    container = container,
                    onLoadStart = onLoadStart,
                    onLoadSuccess = onLoadSuccess,
                    onLoadFailed = onLoadFailed,
                    onRewardClosed = onRewardClosed
                )
            )
        }
    }
}
