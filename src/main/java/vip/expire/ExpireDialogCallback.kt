/*
 * Reacts to a VipExpireDialog interaction according to type. Type 0 waits until the activity is
 * resumed, shows the dialog with an ad-limit note when no ads remain, and reports the display
 * event. Any other type opens a fixed activity of the input app in a new task with ad extras, then
 * dismisses the dialog at once.
 */
package vip.expire

import android.content.ComponentName
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.LogUtil
import event.AdDenyReason
import com.base.subscribe.module.product.dialog.VipExpireDialog
import host.VipHostActivity
import kotlinx.coroutines.launch
import adconfig.AdConfigProvider

/**
 * 会员过期付费弹窗的互动按钮回调。
 *
 * @param activity 触发对话框的承接 VipHostActivity
 * @param type 弹窗类型
 */
internal class ExpireDialogCallback(
    private val activity: VipHostActivity,
    private val type: Int
) : (VipExpireDialog) -> Unit {

    override fun invoke(dialog: VipExpireDialog) {
        when (type) {
            // expire 弹窗
            0 -> {
                activity.lifecycleScope.launch {
                    // The block restarts each time the activity returns to RESUMED, so a dialog
                    // that is no longer added is shown and reported again on a later resume.
                    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        if (!dialog.isAdded && !activity.isFinishing) {
                            val remainingTimes = AdConfigProvider.remainingAdCount()
                            // For example, a remaining count of 0 makes the limit text appear
                            // before the dialog is shown.
                            if (remainingTimes <= 0) {
                                dialog.showAdLimitText()
                            }
                            dialog.showDialog(activity.supportFragmentManager)
                            
                            // 打点：埋点上报
                            LogUtil.reportWithUmeng(
                                "source",
                                "membership_expires_popups",
                                AdDenyReason.PAY_SHOW_UMENG,
                                AdDenyReason.PAY_SHOW_UMENG
                            )
                        }
                    }
                }
            }
            // 跳转到输入法页面并展示激励广告
            else -> {
                val intent = Intent().apply {
                    component = ComponentName(
                        "com.evvelio.input",
                        "c.KEC"
                    )
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // 传递广告参数
                    putExtra("show_incentive_ad", true)
                    putExtra("source", "keyboard_icon")
                    putExtra("ad_position", "membership_expires_popups")
                }
                
                activity.startActivity(intent)
                // The dialog is dismissed synchronously, only after startActivity has been called.
                dialog.dismissNow()
            }
        }
    }
}
