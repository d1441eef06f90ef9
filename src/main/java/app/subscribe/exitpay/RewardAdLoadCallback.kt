/*
 * Handles the load result of a rewarded ad for the exit dialog. On failure it reports the event,
 * then calls onLoadFailed. On success it reports, calls onLoadSuccess and immediately shows the
 * loaded unit in the given container. The RewardAdInteractionListener it attaches gets the dialog,
 * the close callback and the same rewardGranted ref, so the close result reflects this showing.
 */
package app.subscribe.exitpay

import ads.AdActions
import ads.AdListener
import ads.AdUnit
import analytics.Analytics
import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import event.AdDenyReason
import kotlin.jvm.internal.Ref

internal class RewardAdLoadCallback(
    private val onLoadSuccess: (() -> Unit)?,
    private val activity: Activity,
    private val container: ViewGroup,
    private val onRewardClosed: ((VipExitDetainmentDialog, Boolean) -> Unit)?,
    private val exitDialog: VipExitDetainmentDialog,
    private val rewardGranted: Ref.BooleanRef,
    private val onLoadFailed: (() -> Unit)?
) : AdListener {

    override fun onLoadFailed(adUnit: AdUnit) {
        val event = AdDenyReason.REWARDED_AD_LOAD_FAIL
        event.setParams(mapOf("position" to "multi_pay"))
        Analytics.report(event)
        onLoadFailed?.invoke()
        Log.d("PayUtil", "onAdLoadFailed ")
    }

    override fun onLoadSuccess(adUnit: AdUnit) {
        val event = AdDenyReason.REWARDED_AD_LOAD_SUCCESS
        event.setParams(mapOf("position" to "multi_pay"))
        Analytics.report(event)
        // The caller's success hook runs before showAd is called, so it finishes before the ad is
        // shown.
        onLoadSuccess?.invoke()
        AdActions.getInstance().showAd(
            activity, container, adUnit,
            RewardAdInteractionListener(
                onRewardClosed,
                exitDialog,
                rewardGranted
            )
        )
    }
}
