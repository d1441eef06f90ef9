// Stand-in for the outside pay SDK: reads the order that the pay server answers.
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.CommonPayReq
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

class PayRequestCallback(
    private val cont: CancellableContinuation<CommonPayReq?>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        DebugLog.log("order request failed: ${e.message}")
        if (cont.isActive) {
            cont.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.use { if (it.isSuccessful) it.body?.string().orEmpty() else "" }
        var order: CommonPayReq? = null
        if (body.isNotEmpty()) {
            try {
                order = GsonProvider.gson().fromJson<ShowDescribePriceCallback<CommonPayReq>>(
                    body,
                    object : TypeToken<ShowDescribePriceCallback<CommonPayReq>>() {}.type
                )?.data
            } catch (e: Exception) {
                DebugLog.log("order answer unreadable: ${e.message}")
            }
        }
        if (cont.isActive) {
            cont.resume(order)
        }
    }
}
