/*
 * One listener serves both the page's click events and its token results. It comes either with an
 * AuthHolder, whose activity it uses, or with an activity alone.
 */
package authlistener

import android.app.Activity
import android.content.Context
import com.callaren.phonelogin.PhoneLoginHelper
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import com.mobile.auth.gatewayauth.TokenResultListener
import holder.AuthHolder
import state.LoginState
import subscribe.ui.CallbackLambda
import support.Logger

/** Hears the one-key login page's clicks and token answers; a failed token falls back to the SMS-code page. */
class LoginAuthListener private constructor(private val holder: AuthHolder?, private val activity: Activity?) :
    AuthUIControlClickListener, TokenResultListener {
    constructor(holder: AuthHolder) : this(holder, holder.activity)
    constructor(activity: Activity?) : this(null, activity)

    /**
     * Clicks are only logged.
     */
    override fun onClick(code: String, context: Context, jsonString: String) {
        Logger.log(PhoneLoginHelper.TAG, "one-key page click $code $jsonString")
    }

    override fun onTokenSuccess(ret: String) {
        // Dismisses the dialog but leaves LoginState.loadingDialog set; only the failure path
        // clears it.
        LoginState.loadingDialog?.dismiss()
        Logger.log(PhoneLoginHelper.TAG, "token $ret")
    }

    override fun onTokenFailed(ret: String) {
        LoginState.loadingDialog?.dismiss()
        LoginState.loadingDialog = null
        // The failure text is wrapped in a Throwable and handed with the activity to
        // CallbackLambda.
        CallbackLambda(activity, 11).invoke(Throwable(ret))
    }
}
