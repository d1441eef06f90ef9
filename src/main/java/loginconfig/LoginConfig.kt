/*
 * Plain holder types and callback interfaces that configure the phone login module: page texts,
 * the SDK key and sandbox flag, agreement addresses, layout ids, the loading display and the login
 * results.
 */
package loginconfig

import support.OneKeyViewConfig

/** Texts and colours of the one-key login page. */
class OneKeyTokenConfig(val viewConfig: OneKeyViewConfig = OneKeyViewConfig())

/** Auth SDK key and whether the sandbox servers are used. */
class KeyParams(val authSdkInfo: String, val isSandbox: Boolean)

/** Addresses of the two agreements shown on the login pages. */
class ProtocolParams(val privacyUrlOne: String, val privacyUrlTwo: String)

/** Style and layouts of the one-key login page; -1 keeps the module's own layout. */
class OneKeyUiConfig(val styleId: Int, val oneKeyLayoutId: Int, val twoKeyLayoutId: Int)

/** Custom loading dialog of the login pages. */
interface LoadingCallback {
    fun showLoading()

    fun hideLoading()
}

/** Results of the phone login (one-key or SMS code). */
interface LoginCallback {
    fun onAuthError(code: String, reason: String, msg: String)

    fun onLoginSucceeded(type: String)

    /**
     * Unlike onAuthError, a failed login also reports which login type failed.
     */
    fun onLoginFailed(type: String, code: String, reason: String, msg: String)
}
