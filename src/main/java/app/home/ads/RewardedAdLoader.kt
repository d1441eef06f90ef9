/*
 * Handles loading of a rewarded ad for the home screen, and both load outcomes first start the
 * activity's reward check. A successful load reports an analytics event with the position and
 * shows the ad in the given host and container. It passes the same rewarded reference to
 * RewardedAdListener, so the close handler can see whether the reward was earned. A failed load
 * reports the failure, shows a retry toast, resets the exit detainment dialog to its default texts
 * and defers showing it until the activity is resumed.
 */
package app.home.ads

import analytics.LogUtil
import ads.AdActions
import ads.AdListener
import ads.AdUnit
import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evvelio.input.R
import com.evvelio.input.home.HomeActivity
import analytics.Analytics
import event.AdDenyReason
import kotlinx.coroutines.launch
import app.util.appContext
import app.util.getString as getStringRes
import app.util.resolveColor
import kotlin.jvm.internal.Ref

class RewardedAdLoader(
    private val activity: HomeActivity,
    private val hostActivity: Activity,
    private val container: ConstraintLayout,
    private val position: String,
    private val rewarded: Ref.BooleanRef,
): AdListener {
    override fun onLoadSuccess(adUnit: AdUnit) {
        activity.launchRewardCheck()
        val event = AdDenyReason.REWARDED_AD_LOAD_SUCCESS
        // The position goes in as an event parameter instead of through the reporting helper used
        // by the other callbacks.
        event.setParams(mapOf("position" to position))
        Analytics.report(event)
        AdActions.getInstance().showAd(
            hostActivity,
            container,
            adUnit,
            RewardedAdListener(
                position,
                activity,
                rewarded
            )
        )
    }

    override fun onLoadFailed(adUnit: AdUnit) {
        activity.launchRewardCheck()
        LogUtil.reportWithUmeng(
            "position", position,
            AdDenyReason.REWARDED_AD_LOAD_FAIL,
            AdDenyReason.REWARDED_AD_LOAD_FAIL,
        )
        Log.d("HomeActivity", "onAdLoadFailed ")
        Toast.makeText(activity, "视频加载失败，请重试", Toast.LENGTH_SHORT).show()
        activity.exitDetainmentDialog?.apply {
            setTitleTextSize(
                appContext.resources.getDimensionPixelSize(R.dimen.text_size_title)
            )
            setTitleTextColor(
                resolveColor(R.color.text_color_title)
            )
            setTitleText(
                getStringRes(R.string.dialog_exit_detainment_title)
            )
            setSubTitleText(
                getStringRes(R.string.dialog_exit_detainment_sub_title)
            )
        }
        // This is the same deferred display as the close path in RewardedAdListener: the flag
        // makes the dialog appear once on the next resume, and a finishing activity does not show
        // it.
        activity.isPendingAdCheck = true
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if(activity.isPendingAdCheck && !activity.isFinishing) {
                    activity.exitDetainmentDialog?.showDialog(activity.supportFragmentManager)
                    activity.isPendingAdCheck = false
                    LogUtil.reportWithUmeng(
                        "source", "RewardedAD_state_popups",
                        AdDenyReason.PAY_SHOW_UMENG,
                        AdDenyReason.PAY_SHOW_UMENG,
                    )
                }
            }
        }
    }
}
