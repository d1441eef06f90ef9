/*
 * Wraps the rewarded-ad flow as a no-argument function, so the caller can run it like a lambda.
 */
package app.subscribe.exitpay

import ads.AdActions
import analytics.Analytics
import android.app.Activity
import android.view.ViewGroup
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import event.AdDenyReason
import kotlin.jvm.internal.Ref

/**
 * "Watch an ad" of the exit offer: shows loading, reports the load start and loads the rewarded ad;
 * RewardAdLoadCallback hides the loading and shows it, or shows the failure.
 */
internal class AdRewardAction(
    private val productFragment: MultProductFragment?,
    private val dialog: VipExitDetainmentDialog,
    private val activity: Activity,
    private val container: ViewGroup,
    private val onLoadStart: () -> Unit,
    private val onLoadSuccess: () -> Unit,
    private val onLoadFailed: () -> Unit,
    private val onRewardClosed: (VipExitDetainmentDialog, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onLoadStart()
        val event = AdDenyReason.REWARDED_AD_START_LOAD
        // The load is reported with position multi_pay.
        event.setParams(mapOf("position" to "multi_pay"))
        Analytics.report(event)
        // Each run builds a new callback with a fresh BooleanRef, so one attempt's flag never
        // carries over to the next. The callback gets the success, failure and close handlers and
        // the dialog.
        AdActions.getInstance().loadRewardVideo(
            activity,
            RewardAdLoadCallback(onLoadSuccess, activity, container, onRewardClosed, dialog, Ref.BooleanRef(), onLoadFailed)
        )
    }
}
