// Stand-in for the outside pay and push SDK: no account service and no billing here; not logged in and not VIP until a test's own call logs a user in, and every payment answers unpaid unless a test sets nextPayResult.
package com.tools.pay

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import android.widget.Toast
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.Sku
import com.tools.pay.entity.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.InputStreamReader
import java.util.WeakHashMap

object PaySdk {
    /** Result code of a payment that went through; every other code is a failure. */
    const val PAY_SUCCESS = 0

    /** Result code of a payment that failed. */
    const val PAY_FAILED = -1

    /** Result code of a payment that the user cancelled. */
    const val PAY_CANCELLED = -2

    lateinit var context: Context
        private set

    /** Never the sandbox here, so the sandbox address that callers name is never contacted. */
    val payConfig = PayConfig(Online)

    /**
     * The answer of the next payment. It is taken by that payment and falls back to PAY_FAILED,
     * so billing answers unpaid unless a test's own call sets it before each payment.
     */
    @Volatile
    var nextPayResult: Int = PAY_FAILED

    private val user = MutableStateFlow<User?>(null)

    /** The signed-in user, null while nobody is logged in. */
    val userFlow: StateFlow<User?> = user

    private val loadingDialogs = WeakHashMap<Activity, Dialog>()

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun isLogin(): Boolean = user.value != null

    fun isVip(): Boolean = user.value?.isVip == true

    /** Signs a user in: the app's SMS-code login, or a test's own call; the user is not VIP unless given as such. */
    fun login(user: User) {
        this.user.value = user
    }

    suspend fun queryUser(): User? = user.value

    suspend fun logout(): Boolean {
        user.value = null
        return true
    }

    /** The products on sale, from the data file beside this class. */
    suspend fun getSkuList(): List<Sku> {
        val stream = PaySdk::class.java.getResourceAsStream("skus.json") ?: return emptyList()
        val root = InputStreamReader(stream, Charsets.UTF_8).use {
            GsonProvider.gson().fromJson(it, JsonObject::class.java)
        }
        return GsonProvider.gson().fromJson(root.get("skus"), object : TypeToken<List<Sku>>() {}.type)
    }

    /** Pays for a product; the answer is nextPayResult, unpaid unless a test has set it. */
    fun pay(
        activity: Activity,
        sku: Sku,
        paySuccess: ((Sku) -> Unit)? = null,
        payFail: ((Sku, Int, String) -> Unit)? = null
    ) {
        DebugLog.log("pay $sku")
        showLoading(activity)
        when (val code = takePayResult()) {
            PAY_SUCCESS -> {
                EventReporter.report("pay_suc")
                hideLoading(activity)
                if (paySuccess != null) paySuccess(sku) else onPaySuccess()
            }

            else -> {
                val failedMsg = if (code == PAY_CANCELLED) "支付已取消" else "支付失败"
                EventReporter.report("pay_fail")
                hideLoading(activity)
                if (payFail != null) payFail(sku, code, failedMsg) else showToast(activity, failedMsg)
            }
        }
    }

    internal fun takePayResult(): Int {
        val code = nextPayResult
        nextPayResult = PAY_FAILED
        return code
    }

    fun showLoading(activity: Activity) {
        if (activity.isFinishing || loadingDialogs[activity]?.isShowing == true) return
        val dialog = Dialog(activity)
        dialog.setCancelable(false)
        dialog.setContentView(ProgressBar(activity))
        loadingDialogs[activity] = dialog
        dialog.show()
    }

    fun hideLoading(activity: Activity) {
        loadingDialogs.remove(activity)?.dismiss()
    }

    fun <T> onPayFailed(
        activity: Activity,
        sku: T,
        failedMsg: String,
        code: Int,
        payFail: ((T, Int?, String?) -> Unit)?
    ) {
        DebugLog.log("pay failed $code $failedMsg")
        EventReporter.report("pay_fail")
        hideLoading(activity)
        if (payFail != null) payFail(sku, code, failedMsg) else showToast(activity, failedMsg)
    }

    /** A payment went through and no success callback was given. */
    fun onPaySuccess() {
        DebugLog.log("pay success")
    }

    fun getPayChannelAppName(payChannel: Int): String = when (payChannel) {
        1 -> "支付宝"
        2 -> "微信"
        else -> ""
    }

    private fun showToast(activity: Activity, msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }
}
