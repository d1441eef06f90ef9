/*
 * Tracks a single rewarded-ad showing for the exit dialog. Every ad event is reported with
 * position "multi_pay" and logged. Reward completion sets the shared rewardGranted flag. On close,
 * the stored dialog and that flag go to onAdClosed, so the caller learns whether the reward was
 * earned before the ad ended. A show failure only reports and never calls onAdClosed.
 */
package app.subscribe.exitpay

import ads.AdShowListener
import ads.AdUnit
import analytics.Analytics
import android.util.Log
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import event.AdDenyReason
import kotlin.jvm.internal.Ref

internal class RewardAdInteractionListener(
    private val onAdClosed: ((VipExitDetainmentDialog, Boolean) -> Unit)?,
    private val exitDialog: VipExitDetainmentDialog,
    private val rewardGranted: Ref.BooleanRef
) : AdShowListener {

    override fun onAdShow(adUnit: AdUnit) {
        val event = AdDenyReason.REWARDED_AD_SHOW
        event.setParams(mapOf("position" to "multi_pay"))
        Analytics.report(event)
        Log.d("PayUtil", "on ad show")
    }

    override fun onVideoComplete(adUnit: AdUnit) {
        Log.d("PayUtil", "on video complete")
    }

    override fun onVideoSkip(adUnit: AdUnit) {
        Log.d("PayUtil", "on video skip")
    }

    override fun onRewardedComplete(adUnit: AdUnit) {
        // Nothing in this class resets the ref, so once it is true, any later close that shares
        // the same ref also reports a granted reward.
        rewardGranted.element = true
        Log.d("PayUtil", "on rewarded complete")
        val event = AdDenyReason.REWARDED_AD_REWARDED
        event.setParams(mapOf("position" to "multi_pay"))
        Analytics.report(event)
    }

    override fun onAdClick(adUnit: AdUnit) {
        val event = AdDenyReason.REWARDED_AD_CLICK
        event.setParams(mapOf("position" to "multi_pay"))
        Analytics.report(event)
        Log.d("PayUtil", "on ad click");
    }

    override fun onAdClose(adUnit: AdUnit) {
        val event = AdDenyReason.REWARDED_AD_CLOSE
        event.setParams(mapOf("position" to "multi_pay"))
        Analytics.report(event)
        Log.d("PayUtil", "on ad close");
        // The flag is false if the ad closes before onRewardedComplete runs; a skip alone does not
        // change it.
        onAdClosed?.invoke(exitDialog, rewardGranted.element)
    }

    override fun onShowFail(adUnit: AdUnit) {
        val event = AdDenyReason.REWARDED_AD_SHOW_FAIL
        event.setParams(mapOf("position" to "multi_pay"))
        Analytics.report(event)
        Log.d("PayUtil", "on ad failed");
    }
}
