package app.ads.splash

import android.util.Log
import analytics.LogUtil
import event.AdDenyReason
import policy.AdPolicy
import splash.SplashActivity

/** 广告服务初始化回调：成功时按条件显示开屏广告或进入主页；失败时上报原因并进入主页。 */
class AdInitCallback(
    val showOnSuccess: Boolean,
    val host: SplashActivity,
    val timeoutMillis: Long
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            Log.d("KEC", "ad service init success")
            // The open ad is shown only when showOnSuccess is set and AdPolicy.isVip() returns
            // false. Every other success goes home.
            if (!AdPolicy.isVip() && showOnSuccess) {
                host.showOpenAd(timeoutMillis)
            } else {
                host.goToHome()
            }
        } else {
            Log.d("KEC", "ad service init fails")
            val reason = AdDenyReason.AD_OPENSCREEN_DENY_LOSED
            // Failure is logged with its reason, and startup still always proceeds home.
            LogUtil.reportWithUmeng("失败原因", "首次启动广告SDK没有初始化", reason, reason)
            host.goToHome()
        }
    }
}
