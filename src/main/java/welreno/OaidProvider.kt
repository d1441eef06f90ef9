/*
 * Receives the phone-login library's token and pre-login callbacks, logging each outcome, with
 * mode choosing how a successful token is handled. In any mode other than 26, a success whose
 * parsed code equals "600024" launches an IO coroutine. That coroutine asks the helper held in
 * LoginState to accelerate the login page with a 5000 timeout, passing a new instance in mode 26
 * as its listener, so the second success only logs.
 */
package welreno

import app.MainApp
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import state.LoginState
import support.Logger

class OaidProvider : PreLoginResultListener, TokenResultListener {
    constructor() {
        this.mode = 2
    }

    constructor(mode: Int) {
        this.mode = mode
    }

    constructor(mode: Int, flags: Int) {
        this.mode = mode
    }

    /**
     * Whatever argument is passed is ignored and mode becomes 5.
     */
    constructor(ignored: Any?) : this(5)

    @JvmField
    var mode: Int = 0

    override fun onTokenFailed(ret: String) {
        Logger.log("PhoneLoginHelper",
                "\u521d\u59cb\u5316\u65f6\u68c0\u67e5\u73af\u5883\u5931\u8d25 checkEnvAvailable false\uff1a" + ret)
    }

    override fun onTokenSuccess(ret: String) {
        when (mode) {
            26 -> {
                Logger.log("PhoneLoginHelper", "\u9884\u53d6\u53f7\u6210\u529f: " + ret)
            }
            else -> {
                try {
                    Logger.log("PhoneLoginHelper", "\u521d\u59cb\u5316\u65f6\u68c0\u67e5\u73af\u5883\u6210\u529f checkEnvAvailable true\uff1a" + ret)
                    // A parse failure throws here, is caught below and printed, and the callback
                    // then ends.
                    if ("600024" == TokenRet.fromJson(ret).code) {
                        // The ?. call skips acceleration when the helper is null.
                        GlobalScope.launch(Dispatchers.IO) { LoginState.phoneNumberAuthHelper?.accelerateLoginPage(5000, OaidProvider(26)) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onTokenFailed(vendor: String, ret: String) {
        Logger.log("PhoneLoginHelper",
                "\u9884\u53d6\u53f7\u5931\u8d25(\u4e0d\u5f71\u54cd\u4e4b\u540e\u6b63\u786e\u53d6\u53f7)\uff1a, " + ret)
    }

    companion object {
        @JvmStatic
        val app: MainApp
            get() = MainApp.app

        @JvmStatic
        val configList: List<*>
            get() = MainApp.lazyLoader.value as List<*>
    }
}
