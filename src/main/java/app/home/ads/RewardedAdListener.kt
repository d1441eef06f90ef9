/*
 * Handles rewarded ad events shown from the home screen, reporting each show, reward, close, click
 * and show failure as an analytics event tagged with the position. The rewarded flag is a shared
 * reference: onRewardedComplete sets it, and onAdClose reads it to fill the exit detainment dialog
 * with either the default texts or the reward texts. After a close, showing the dialog is deferred
 * through the activity's isPendingAdCheck flag until the activity is resumed, and it is then shown
 * once.
 */
package app.home.ads

import analytics.LogUtil
import adconfig.AdConfigProvider
import ads.AdShowListener
import ads.AdUnit
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evvelio.input.R
import com.evvelio.input.home.HomeActivity
import cache.DeviceCache
import device.DeviceUtils.formatDateTime
import event.AdDenyReason
import kotlinx.coroutines.launch
import app.util.appContext
import app.util.getString as getFormattedString
import app.util.getString as getStringRes
import app.util.resolveColor
import kotlin.jvm.internal.Ref

class RewardedAdListener(
    private val position: String,
    private val activity: HomeActivity,
    private val rewarded: Ref.BooleanRef
): AdShowListener {
    override fun onAdShow(adUnit: AdUnit) {
        LogUtil.reportWithUmeng(
            "position", position,
            AdDenyReason.REWARDED_AD_SHOW,
            AdDenyReason.REWARDED_AD_SHOW,
        )
        Log.d("HomeActivity", "on ad show")
    }

    override fun onVideoComplete(adUnit: AdUnit) {
        Log.d("HomeActivity", "on video complete")
    }

    override fun onRewardedComplete(adUnit: AdUnit) {
        // This must run before onAdClose reads the flag; if the reward callback never fires,
        // onAdClose sees whatever value the reference already held.
        rewarded.element = true
        Log.d("HomeActivity", "on rewarded complete")
        LogUtil.reportWithUmeng(
            "position", position,
            AdDenyReason.REWARDED_AD_REWARDED,
            AdDenyReason.REWARDED_AD_REWARDED,
        )
    }

    override fun onVideoSkip(adUnit: AdUnit) {
        Log.d("HomeActivity", "on video skip")
    }

    override fun onAdClose(adUnit: AdUnit) {
        LogUtil.reportWithUmeng(
            "position", position,
            AdDenyReason.REWARDED_AD_CLOSE,
            AdDenyReason.REWARDED_AD_CLOSE,
        )
        Log.d("HomeActivity", "on ad close")
        // When the activity has no exit detainment dialog, no texts are set, but the pending show
        // below is still scheduled.
        activity.exitDetainmentDialog?.apply {
            setTitleTextSize(
                appContext.resources.getDimensionPixelSize(R.dimen.text_size_title)
            )
            setTitleTextColor(
                resolveColor(R.color.text_color_title)
            )
            // Without a reward the dialog keeps its default title and subtitle.
            if(!rewarded.element) {
                setTitleText(
                    getStringRes(R.string.dialog_exit_detainment_title)
                )
                setSubTitleText(
                    getStringRes(R.string.dialog_exit_detainment_sub_title)
                )
            } else {
                // The device cache is refreshed first, so the VIP check and the expire time read
                // fresh values.
                DeviceCache.refresh()
                if(!DeviceCache.isVip()) {
                    // When no ads remain, the limit text is added and the normal reward title and
                    // subtitle are still set.
                    if(AdConfigProvider.remainingAdCount() <= 0) {
                        showAdLimitText()
                    }
                    setTitleText(
                        getStringRes(R.string.dialog_exit_detainment_title_1)
                    )
                    // The subtitle shows when the next ad is due; for example, a last show at time
                    // t with interval i is formatted as the date and time t + i.
                    setSubTitleText(
                        getFormattedString(
                            R.string.dialog_exit_detainment_sub_title_1,
                            formatDateTime(
                                AdConfigProvider.lastAdShowTime() + AdConfigProvider.adShowInterval()
                            )
                        )
                    )
                } else {
                    setTitleText(
                        getStringRes(R.string.dialog_exit_detainment_title_1)
                    )
                    setSubTitleText(
                        getFormattedString(
                            R.string.dialog_exit_detainment_sub_title_3,
                            DeviceCache.vipExpireTime()
                        ),
                    )
                }
                // The success toast shows the VIP expire time in both the VIP and the non-VIP
                // branch.
                Toast.makeText(
                    activity,
                    getFormattedString(
                        R.string.exit_detainment_rewarded_success_toast,
                        DeviceCache.vipExpireTime()
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // The flag makes the dialog appear only once, even though the block below runs again on
        // every resume.
        activity.isPendingAdCheck = true
        activity.lifecycleScope.launch {
            // The block runs each time the activity reaches RESUMED and is cancelled when it drops
            // below that state; the coroutine lasts as long as the lifecycle scope.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A finishing activity skips the show and keeps the flag set.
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

    override fun onAdClick(adUnit: AdUnit) {
        LogUtil.reportWithUmeng(
            "position", position,
            AdDenyReason.REWARDED_AD_CLICK,
            AdDenyReason.REWARDED_AD_CLICK,
        )
        Log.d("HomeActivity", "on ad click")
    }

    override fun onShowFail(adUnit: AdUnit) {
        LogUtil.reportWithUmeng(
            "position", position,
            AdDenyReason.REWARDED_AD_SHOW_FAIL,
            AdDenyReason.REWARDED_AD_SHOW_FAIL,
        )
        Log.d("HomeActivity", "on ad failed")
    }
}
