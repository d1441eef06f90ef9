/*
 * Handles the ad service init result. Success is only logged, while failure also reports a fixed
 * deny reason through LogUtil, passing it twice. One shared instance is kept in the companion.
 */
package app.bootstrap

import android.util.Log
import event.AdDenyReason
import analytics.LogUtil

/** Logs the result of the ad service init. */
class AdInitCallback : (Boolean) -> Unit {

    override fun invoke(admitted: Boolean) {
        if (admitted) {
            Log.d("MSB", "ad service init success")
        } else {
            val reason = AdDenyReason.AD_OPENSCREEN_DENY_LOSED
            LogUtil.reportWithUmeng(
                "失败原因",
                "首次启动广告SDK没有初始化",
                reason,
                reason,
            )
            Log.d("MSB", "ad service init fails")
        }
    }

    companion object {
        val instance = AdInitCallback()
    }
}
