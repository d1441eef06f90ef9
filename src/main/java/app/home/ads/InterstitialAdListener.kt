/*
 * Reacts to interstitial ad events for the home screen, reporting each load, show, click, close
 * and failure as an analytics event tagged with the position. A successful load shows the ad right
 * away with a fresh listener for the same position, unless the activity is not started. A show
 * records the show time and lowers the stored interstitial count. Completion, skip, close, load
 * failure and show failure all clear the activity's interstitialLoading flag.
 */
package app.home.ads

import analytics.LogUtil
import adconfig.AdConfigProvider
import ads.AdActions
import ads.AdListener
import ads.AdShowListener
import ads.AdUnit
import android.util.Log
import com.evvelio.input.home.HomeActivity
import event.AdDenyReason

class InterstitialAdListener(
    private val activity: HomeActivity,
    private val position: String
): AdShowListener, AdListener {

    override fun onLoadSuccess(adUnit: AdUnit) {
        LogUtil.reportWithUmeng(
            "position", position,
            AdDenyReason.AD_FULLSCREEN_LOAD_SUCCESS,
            AdDenyReason.AD_FULLSCREEN_LOAD_SUCCESS,
        )
        // When the activity is no longer started, the loaded ad is not shown, and this path leaves
        // interstitialLoading unchanged.
        if (!activity.isStarted) return
        AdActions.getInstance().showAd(
            activity,
            activity.binding.root,
            adUnit,
            InterstitialAdListener(activity, position)
        )
    }

    override fun onAdShow(adUnit: AdUnit) {
        Log.d("HomeActivity", "on ad show")
        LogUtil.reportWithUmeng(
            "position", position,
            AdDenyReason.AD_FULLSCREEN_SHOW,
            AdDenyReason.AD_FULLSCREEN_SHOW,
        )
        // The show time is stored in epoch milliseconds from the system clock.
        AdConfigProvider.setLastAdShowTime(
            System.currentTimeMillis(),
        )
        // Reads the stored count, which defaults to 10 when none is saved, and writes it back one
        // lower; for example, with nothing saved yet, the first show stores 9.
        AdConfigProvider.setInterstitialAdNumber(
            AdConfigProvider.prefs.getInt(
                "interstitial_ad_number", 10
            ) - 1
        )
        AdConfigProvider.setInterstitialAdNumber(
            AdConfigProvider.prefs.getInt(
                "interstitial_ad_number", 10
            )
        )
    }

    override fun onVideoComplete(adUnit: AdUnit) {
        Log.d("HomeActivity", "on video complete")
        activity.interstitialLoading = false
    }

    override fun onVideoSkip(adUnit: AdUnit) {
        Log.d("HomeActivity", "on video skip")
        activity.interstitialLoading = false
    }

    override fun onAdClose(adUnit: AdUnit) {
        Log.d("HomeActivity", "on ad close")
        LogUtil.reportWithUmeng(
            "position", position,
            AdDenyReason.AD_FULLSCREEN_CLOSE,
            AdDenyReason.AD_FULLSCREEN_CLOSE,
        )
        activity.interstitialLoading = false
    }

    override fun onAdClick(adUnit: AdUnit) {
        LogUtil.reportWithUmeng(
            "position", position,
            AdDenyReason.AD_FULLSCREEN_CLICK,
            AdDenyReason.AD_FULLSCREEN_CLICK,
        )
        Log.d("HomeActivity", "on ad click")
    }

    override fun onLoadFailed(adUnit: AdUnit) {
        activity.interstitialLoading = false
        LogUtil.reportWithUmeng(
            "position", position,
            AdDenyReason.AD_FULLSCREEN_LOAD_FAIL,
            AdDenyReason.AD_FULLSCREEN_LOAD_FAIL,
        )
    }

    override fun onShowFail(adUnit: AdUnit) {
        Log.d("HomeActivity", "on ad failed")
        LogUtil.reportWithUmeng(
            "position", position,
            AdDenyReason.AD_FULLSCREEN_SHOW_FAIL,
            AdDenyReason.AD_FULLSCREEN_SHOW_FAIL,
        )
        activity.interstitialLoading = false
    }

    /**
     * Interstitial events grant no reward, so this only logs.
     */
    override fun onRewardedComplete(adUnit: AdUnit) {
        Log.d("HomeActivity", "on video complete")
    }
}
