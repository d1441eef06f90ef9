/*
 * Two renewal fragments that each build one view in code. AutoRenewalFrag's button hands off to
 * SwitchLambda, and sendCloseNet posts an empty form to the renewal-close path and toasts the
 * outcome. OpenRecordFrag labels a logged-in user as a member and otherwise passes a not-logged-in
 * title to a callback.
 */
package com.base.subscribe.module.renewal.frag

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.base.subscribe.R
import com.tools.pay.ApiClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import subscribe.ui.SwitchLambda
import java.io.IOException

/** Automatic renewal: its note and the button that turns it off at the pay server. */
class AutoRenewalFrag : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(inflater.context).apply {
            setText(R.string.renewal_manage_cancel)
            setOnClickListener { SwitchLambda(this@AutoRenewalFrag, 3)() }
        }

    fun sendCloseNet() {
        val request = Request.Builder().url(ApiClient.sdkHost() + "/api/v1/sku/renewal/close").post(FormBody.Builder().build()).build()
        // The application context is captured now, so the callback never touches the fragment,
        // which may be detached when the reply comes.
        val context = requireContext().applicationContext
        ApiClient.okHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = toast("关闭失败")

            // Only a 2xx status counts as closed; any other status shows the same message as a
            // network failure.
            override fun onResponse(call: Call, response: Response) = toast(if (response.isSuccessful) "已关闭自动续费" else "关闭失败")

            private fun toast(msg: String) {
                // OkHttp calls back on a background thread, so the toast is posted to the main
                // looper.
                Handler(Looper.getMainLooper()).post { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
            }
        })
    }
}

/** Opening records of the membership. */
class OpenRecordFrag : Fragment() {
    /**
     * Built on first use; a null result means the not-logged-in title is dropped.
     */
    private val callback by lazy { SwitchLambda(this, 0)() as ((String) -> Unit)? }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (com.tools.pay.PaySdk.isLogin()) (view as TextView).setText(R.string.vip_member) else callback?.invoke(getString(R.string.notlogin_title))
    }
}
