/*
 * Process-wide holder for the current product fragment and exit dialog, which the pay callbacks
 * read and write. It also holds the entry point that opens phone login. startLogin closes any open
 * login page, opens one-key login and reports the show event. It then registers a new
 * LoginCallback that will resume payment on the given dialog or fragment.
 */
package app.subscribe.exitpay

import analytics.Analytics
import android.app.Activity
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.callaren.phonelogin.PhoneLoginHelper
import event.AdDenyReason

object PayFlowState {

    val brandWhitelist = listOf("vivo")

    var productFragment: MultProductFragment? = null

    var exitDialog: VipExitDetainmentDialog? = null

    fun startLogin(
        activity: Activity,
        source: String,
        isReLogin: Boolean,
        subDialog: BaseSubDialog?,
        productFragment: MultProductFragment?
    ) {
        // Closing first means a repeated request replaces the existing login page rather than
        // stacking a second one.
        closeLoginPage()
        PhoneLoginHelper.startOneKeyLogin(
            activity,
            if (isReLogin) 15 else 14,
            isReLogin
        )
        val event = AdDenyReason.PHONE_LOGIN_SHOW
        event.setParams(mapOf("source" to source))
        Analytics.report(event)
        // Each call registers a new callback bound to this call's source and targets, so the
        // result goes to the most recent request.
        PhoneLoginHelper.setLoginCallBack(
            LoginCallback(
                activity = activity,
                subDialog = subDialog,
                productFragment = productFragment,
                source = source
            )
        )
    }

    fun closeLoginPage() {
        PhoneLoginHelper.closeLoginPage()
    }
}
