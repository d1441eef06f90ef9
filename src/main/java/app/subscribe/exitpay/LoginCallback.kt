/*
 * Receives phone-login results for the pay flow and turns them into analytics and follow-up
 * actions. On success it reports a one-key or SMS event, refreshes AdPolicy, then resumes payment
 * on whichever of subDialog and productFragment was supplied. On failure it reports the type, code
 * and reason and shows a toast chosen by code and login type. Auth errors are ignored.
 */
package app.subscribe.exitpay

import analytics.Analytics
import android.app.Activity
import android.widget.Toast
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.module.product.MultProductFragment
import event.AdDenyReason
import event.AnalyticsEvent
import loginconfig.LoginCallback as LoginListener
import policy.AdPolicy

internal class LoginCallback(
    val activity: Activity,
    private val subDialog: BaseSubDialog?,
    private val productFragment: MultProductFragment?,
    private val source: String
) : LoginListener {

    override fun onAuthError(code: String, reason: String, msg: String) = Unit

    override fun onLoginSucceeded(type: String) {
        Analytics.report(
            if (type == "one_key_login") {
                AnalyticsEvent.PHONE_LOGIN_ONE_KEY_SUCCESS
            } else {
                AnalyticsEvent.PHONE_LOGIN_EMS_SUCCESS
            }
        )
        val event = AdDenyReason.PHONE_LOGIN_SUCCESS
        event.setParams(
            mapOf(
                "source" to source,
                "login_wat" to if (type == "one_key_login") "one_key" else "sms"
            )
        )
        Analytics.report(event)
        AdPolicy.refresh()
        // Both targets are nullable. The callers in PayCallbackAdapter pass one and leave the
        // other null, so only one of these lines acts there.
        subDialog?.continuePayAfterLogin()
        productFragment?.continuePayAfterLogin(false)
    }

    override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {
        if (type == "one_key_login") {
            Analytics.report(AnalyticsEvent.PHONE_LOGIN_ONE_KEY_FAILED)
        } else {
            Analytics.report(AnalyticsEvent.PHONE_LOGIN_EMS_FAILED)
        }
        val event = AdDenyReason.PHONE_LOGIN_FAILED
        event.setParams(mapOf("reason" to "type:$type, code:$code, reason:$reason"))
        Analytics.report(event)
        // Branches are checked in order, so code "-1" always gives the network-error toast, even
        // for one-key login. For example, type "one_key_login" with code "-1" shows the network
        // message, while the same type with code "5" shows the one-key retry message.
        when {
            code == "-1" -> {
                Toast.makeText(activity, "网络异常:$code", Toast.LENGTH_SHORT).show()
            }
            type == "one_key_login" -> {
                Toast.makeText(activity, "一键登录失败请重试:$code", Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(activity, "登录失败:$code", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
