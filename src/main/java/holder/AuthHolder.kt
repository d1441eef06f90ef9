/*
 * Reads the phone login helper's view config once, when the holder is built; activity and
 * authHelper may be null.
 */
package holder

import android.app.Activity
import com.callaren.phonelogin.PhoneLoginHelper
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/** One one-key login page: layout mode (14 one button, 15 two), its activity and the auth helper. */
class AuthHolder(val mode: Int, val activity: Activity?, val authHelper: PhoneNumberAuthHelper?) {
    val viewConfig = PhoneLoginHelper.params.viewConfig
}
