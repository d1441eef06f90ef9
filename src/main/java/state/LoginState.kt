package state

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import holder.AuthHolder
import loginconfig.OneKeyUiConfig
import support.LoadingDialog

/** State of the running phone login. */
object LoginState {
    var authHolder: AuthHolder? = null
    var isShowAliLogin = false
    var tokenListener: TokenResultListener? = null
    var phoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    var isLoginRunning = false
    var loadingDialog: LoadingDialog? = null
    var oneKeyUiConfig = OneKeyUiConfig(-1, -1, -1)
}
