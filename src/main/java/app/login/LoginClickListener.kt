/*
 * One click listener with two behaviours chosen by the constructor used: the exit variant ends the
 * process, and the no-argument variant reopens login through ALiLoginActivity.
 */
package app.login

import android.view.View
import app.subscribe.exitpay.LoginCallback
import app.subscribe.exitpay.PayFlowState
import com.base.subscribe.module.login.ALiLoginActivity
import com.callaren.phonelogin.PhoneLoginHelper
import state.DeviceParams

class LoginClickListener : View.OnClickListener {

    val kind: Int

    // The argument only selects the exit variant; its value is not used.
    constructor(@Suppress("UNUSED_PARAMETER") variant: Int) {
        kind = 0
    }

    constructor() {
        kind = 1
    }

    override fun onClick(view: View) {
        if (kind == 0) {
            // The listener and flag are handled before System.exit because nothing after it runs,
            // so the return is never reached.
            val callback = AppExitHelper.exitListener
            callback?.onExit()
            DeviceParams.sdkReady = false
            System.exit(0)
            return
        }
        val helper = PhoneLoginHelper
        // Does nothing unless a phone-login callback is registered. The login page is closed
        // before ALiLoginActivity is started from that callback's activity with request code 0.
        if (helper.plCallback != null) {
            val loginCallback = helper.plCallback as LoginCallback
            PayFlowState.closeLoginPage()
            ALiLoginActivity.launchForResult(loginCallback.activity, 0)
        }
    }
}
