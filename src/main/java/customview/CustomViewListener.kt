/*
 * Answers a click on the one-key page's custom views by handing a new View, made from the given
 * context, to a new LoginClickListener.
 */
package customview

import android.content.Context
import android.view.View
import app.login.LoginClickListener
import com.mobile.auth.gatewayauth.CustomInterface
import holder.AuthHolder

/** The one-key page's own views; kind 23 is "other phone number": the SMS-code login. */
class CustomViewListener(private val holder: AuthHolder, private val kind: Int) : CustomInterface {
    override fun onClick(context: Context) {
        LoginClickListener().onClick(View(context))
    }
}
