/*
 * Support pieces for phone login: a default look for the one-key login page, logging gated by
 * PhoneLoginHelper.isLogPrint, two OkHttp interceptors, a shared listener list, a plain loading
 * dialog and a layout delegate. Both interceptors pass each request on through chain.proceed.
 * ApiInterceptor logs through Logger, so its line appears only when printing is on.
 */
package support

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ProgressBar
import com.callaren.phonelogin.PhoneLoginHelper
import com.mobile.auth.gatewayauth.XmlViewDelegate
import holder.AuthHolder
import android.view.View
import okhttp3.Interceptor
import okhttp3.Response

/** Texts and colours of the one-key login page and its agreement prompt. */
class OneKeyViewConfig(
    val logoBackground: Drawable = ColorDrawable(0xFF3D7EFF.toInt()),
    val titleText: String = "其他手机号登录",
    val titleColor: String = "#333333",
    val cancelDialogText: String = "取消",
    val cancelDialogTextColor: String = "#333333",
    val cancelDialogBackground: Drawable = ColorDrawable(0xFFEEEEEE.toInt()),
    val privacyNameOne: String = "用户协议",
    val privacyNameTwo: String = "隐私政策",
    val privacyColorOne: String = "#999999",
    val privacyColorTwo: String = "#3D7EFF",
    val uncheckedImagePath: String = "",
    val checkedImagePath: String = "",
    val numberColor: String = "#333333",
    val sloganColor: String = "#999999",
    val logBtnText: String = "本机号码一键登录",
    val logBtnTextColor: String = "#FFFFFF",
    val logBtnBackgroundPath: String = "",
    val alertTitleContent: String = "请阅读并同意",
    val alertTitleColor: String = "#333333",
    val alertContentBaseColor: String = "#666666",
    val alertBtnTextColor: String = "#FFFFFF",
    val alertBtnBackgroundImgPath: String = "",
    val alertBtnContent: String = "同意并登录"
)

object Logger {
    fun log(tag: String, msg: String) {
        // Nothing is written unless isLogPrint is true at the moment of each call.
        if (PhoneLoginHelper.isLogPrint) Log.d(tag, msg)
    }

    /**
     * Uses PhoneLoginHelper.TAG, so all such lines share one tag.
     */
    fun log(msg: String) = log(PhoneLoginHelper.TAG, msg)
}

/** Adds the headers every login request carries. */
class CommonHeaderInterceptor : Interceptor {
    /**
     * header() replaces any Content-Type the request already has rather than adding a second one;
     * the request is otherwise rebuilt unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Content-Type", "application/json").build())
}

/** Logs each login request through [logger]. */
class ApiInterceptor(private val logger: Any) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The logger appears only through its toString in the message.
        Logger.log(PhoneLoginHelper.TAG, "request ${chain.request().url} by $logger")
        return chain.proceed(chain.request())
    }
}

/** Listeners told when the login page is closed. */
object ListenerRegistry {
    fun interface Listener {
        fun onListener()
    }

    /**
     * One process-wide mutable list; listeners stay in it until removed.
     */
    val listeners = mutableListOf<Listener>()
}

/** Loading shown while a login token is asked for. */
class LoadingDialog(activity: Activity) : Dialog(activity) {
    init {
        // The dialog's whole content is a bare ProgressBar with no text.
        setContentView(ProgressBar(activity))
    }
}

/** Joins the one-key page's own layout (kind 0 one button, 1 two buttons) to the login. */
class XmlLayoutListener(private val kind: Int, private val holder: AuthHolder) : XmlViewDelegate {
    override fun onViewCreated(view: View) {
        // Only logs the layout kind and the holder's mode; the created view is not touched.
        Logger.log(PhoneLoginHelper.TAG, "one-key layout $kind of mode ${holder.mode}")
    }
}
