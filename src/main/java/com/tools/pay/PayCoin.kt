/*
 * Keeps the user's coin balance in a state flow and talks to a coin server and a payment server
 * over OkHttp. Each suspend call builds a request, enqueues it, and suspends in
 * suspendCancellableCoroutine until one of the nested Callback classes resumes it. A callback
 * resumes with parsed data, or with null on a network error, a non-2xx status, an empty body or a
 * parse error. The add, consume and query calls copy the server's total into totalCoinFlow.
 * recharge creates an order, hands it to PaymentProcessor, turns the result code into a success or
 * failure callback, and refreshes the balance after a success.
 */
package com.tools.pay

import android.app.Activity
import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.Coin
import com.tools.pay.entity.CommonPayReq
import com.tools.pay.entity.RechargeSku
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

object PayCoin {
    /**
     * The environment is read only once, when the object is first used, so the sandbox or
     * production host is fixed from then on unless setHost replaces it.
     */
    private var baseUrl: String =
        if (PaySdk.payConfig.environment == SandBox) "http://203.0.113.16:8883"
        else "https://pay-api.example"

    /**
     * Starts at 0 and stays there until a query, add or consume succeeds or updateTotalCoin is
     * called; because it is a StateFlow, writing the same value again emits nothing to collectors.
     */
    val totalCoinFlow = MutableStateFlow(0L)

    val totalCoin: Long
        get() = totalCoinFlow.value

    /**
     * 增加金币
     */
    suspend fun addCoin(coinAmount: Long, extra: String?): Boolean {
        val url = "$baseUrl/api/v1/coin/add"
        val params = mapOf("amount" to coinAmount, "code" to extra)
        // Suspends until the callback resumes it; the callbacks check isActive, so a reply that
        // arrives after this coroutine is cancelled or completed is dropped.
        val coin = suspendCancellableCoroutine<Coin?> {
            val request = Request.Builder().url(url).post(RequestBodies.fromMap(params)).build()
            ApiClient.okHttpClient().newCall(request).enqueue(AddCoinCallback(it))
        }
        // The balance becomes the total the server returns and is not worked out locally from
        // coinAmount, so with a balance of 100 and an add of 20 the flow takes whatever totalCoin
        // comes back.
        coin?.let { totalCoinFlow.value = it.totalCoin }
        // true only when a Coin was parsed; network, HTTP and parse failures all give false, so
        // callers cannot tell them apart.
        return coin != null
    }

    /**
     * 消耗金币
     */
    suspend fun consumeCoin(coinAmount: Long, extra: String?): Boolean {
        val url = "$baseUrl/api/v1/coin/sub"
        val params = mapOf("amount" to coinAmount, "code" to extra)
        val coin = suspendCancellableCoroutine<Coin?> {
            val request = Request.Builder().url(url).post(RequestBodies.fromMap(params)).build()
            ApiClient.okHttpClient().newCall(request).enqueue(ConsumeCoinCallback(it))
        }
        coin?.let { totalCoinFlow.value = it.totalCoin }
        return coin != null
    }

    /**
     * Returns nothing; on any failure the flow keeps its previous value.
     */
    suspend fun queryUserCoin() {
        val url = "$baseUrl/api/v1/coin/getUserCoin"
        val coin = suspendCancellableCoroutine<Coin?> {
            val request = Request.Builder().url(url).get().build()
            ApiClient.okHttpClient().newCall(request).enqueue(QueryCoinCallback(it))
        }
        coin?.let {
            totalCoinFlow.value = it.totalCoin
        }
    }

    /**
     * Returns at once; the outcome reaches the caller only through paySuccess, payFail or PaySdk's
     * default handlers, all from the coroutine launched below.
     */
    fun recharge(
        activity: Activity,
        sku: RechargeSku,
        customData: Map<Any, Any>? = null,
        paySuccess: ((RechargeSku) -> (Unit))? = null,
        payFail: ((RechargeSku, Int?, String?) -> (Unit))? = null
    ) {
        DebugLog.log("recharge $sku")
        PaymentProcessor.scopeOf(activity).launch {
            PaySdk.showLoading(activity)
            val url = "${ApiClient.sdkHost()}/api/v1/sku/payment/pay"
            // payType and businessCode are always 1; customData, when given, is serialized to a
            // single JSON string under "customData" and otherwise left out.
            val params = mutableMapOf<String, Any?>(
                "skuId" to sku.id,
                "payType" to 1,
                "businessCode" to 1,
            ).also { map ->
                customData?.let { customData ->
                    val customDataJson = GsonProvider.gson().toJson(customData)
                    map["customData"] = customDataJson
                }
            }
            val commonPayReq = suspendCancellableCoroutine<CommonPayReq?> {
                val request = Request.Builder().url(url).post(RequestBodies.fromMutableMap(params)).build()
                ApiClient.okHttpClient().newCall(request).enqueue(PayRequestCallback(it))
            }
            // No order came back, so the flow stops with code -3 before any payment channel is
            // opened.
            if (commonPayReq == null) {
                val failedMsg = activity.getString(R.string.pay_sdk_failed_to_pay_no_order)
                PaySdk.onPayFailed(activity, sku, failedMsg, -3, payFail)
                return@launch
            }
            // PaymentProcessor returns 0 for success; any other value goes to the failure branch
            // unchanged.
            val code = PaymentProcessor.pay(activity, commonPayReq, sku.payChannel)
            when (code) {
                0 -> {
                    EventReporter.report("pay_suc")
                    EventReporter.report("recharge_suc")
                    PaySdk.hideLoading(activity)
                    // Refresh the balance in the background after a successful recharge
                    launch {
                        queryUserCoin()
                    }
                    // invoke returns Unit, which is never null, so PaySdk.onPaySuccess runs only
                    // when paySuccess itself is null.
                    paySuccess?.invoke(sku) ?: PaySdk.onPaySuccess()
                }

                else -> {
                    // -10 gives a message naming the channel's app, -2 a user-cancel message, and
                    // every other code a generic one; the code itself is passed on unchanged.
                    val failedMsg = when (code) {
                        -10 -> PaySdk.context.getString(
                            R.string.pay_sdk_failed_not_install,
                            PaySdk.getPayChannelAppName(sku.payChannel)
                        )
                        -2 -> PaySdk.context.getString(R.string.pay_sdk_failed_to_pay_user_cancel)
                        else -> PaySdk.context.getString(R.string.pay_sdk_failed_to_pay)
                    }
                    PaySdk.onPayFailed(activity, sku, failedMsg, code, payFail)
                }
            }
        }
    }

    /**
     * 查询用户支持的套餐
     */
    suspend fun rechargeSkus(): List<RechargeSku>? {
        // Uses ApiClient.sdkHost, so setHost does not affect this call; a null result means the
        // request or parsing failed.
        val url = "${ApiClient.sdkHost()}/api/v1/sku/recharge/skuAll"
        return suspendCancellableCoroutine {
            val request = Request.Builder().url(url).get().build()
            ApiClient.okHttpClient().newCall(request).enqueue(SkuListCallback(it))
        }
    }

    /**
     * Changes the host only for the add, consume and balance-query endpoints.
     */
    fun setHost(host: String) {
        baseUrl = host
    }

    /**
     * Sets the balance locally without a network call, for example from a total obtained
     * elsewhere.
     */
    fun updateTotalCoin(totalCoin: Long) {
        totalCoinFlow.value = totalCoin
    }

    class QueryCoinCallback(
        private val cont: CancellableContinuation<Coin?>
    ) : Callback {
        /**
         * Connection-level failure: the caller receives null, the same as for a bad response.
         */
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume(null)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            // A non-2xx status becomes an empty string, which skips parsing and resumes with null.
            val respStr = if (response.isSuccessful) {
                response.body?.string().orEmpty()
            } else {
                ""
            }
            var coin: Coin? = null
            if (respStr.isNotEmpty()) {
                try {
                    // The body is an envelope whose data field holds the Coin; the anonymous
                    // TypeToken keeps the generic type for Gson, and a missing data field or
                    // malformed JSON leaves coin null.
                    coin = GsonProvider.gson().fromJson<ShowDescribePriceCallback<Coin>>(
                        respStr,
                        object : TypeToken<ShowDescribePriceCallback<Coin>>() {}.type
                    )?.data
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (cont.isActive) {
                cont.resume(coin)
            }
        }
    }

    /**
     * Parses and resumes exactly as QueryCoinCallback does; only the continuation it serves
     * differs.
     */
    class AddCoinCallback(
        private val cont: CancellableContinuation<Coin?>
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume(null)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            val respStr = if (response.isSuccessful) {
                response.body?.string().orEmpty()
            } else {
                ""
            }
            var coin: Coin? = null
            if (respStr.isNotEmpty()) {
                try {
                    coin = GsonProvider.gson().fromJson<ShowDescribePriceCallback<Coin>>(
                        respStr,
                        object : TypeToken<ShowDescribePriceCallback<Coin>>() {}.type
                    )?.data
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (cont.isActive) {
                cont.resume(coin)
            }
        }
    }

    /**
     * Same parsing as QueryCoinCallback; null reaches consumeCoin as false.
     */
    class ConsumeCoinCallback(
        private val cont: CancellableContinuation<Coin?>
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume(null)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            val respStr = if (response.isSuccessful) {
                response.body?.string().orEmpty()
            } else {
                ""
            }
            var coin: Coin? = null
            if (respStr.isNotEmpty()) {
                try {
                    coin = GsonProvider.gson().fromJson<ShowDescribePriceCallback<Coin>>(
                        respStr,
                        object : TypeToken<ShowDescribePriceCallback<Coin>>() {}.type
                    )?.data
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (cont.isActive) {
                cont.resume(coin)
            }
        }
    }

    /**
     * Same envelope parsing, with a list of RechargeSku as the data type; a server's empty list
     * comes back as an empty list, not as null.
     */
    class SkuListCallback(
        private val cont: CancellableContinuation<List<RechargeSku>?>
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            if (cont.isActive) {
                cont.resume(null)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            val respStr = if (response.isSuccessful) {
                response.body?.string().orEmpty()
            } else {
                ""
            }
            var skuList: List<RechargeSku>? = null
            if (respStr.isNotEmpty()) {
                try {
                    skuList = GsonProvider.gson().fromJson<ShowDescribePriceCallback<List<RechargeSku>>>(
                        respStr,
                        object : TypeToken<ShowDescribePriceCallback<List<RechargeSku>>>() {}.type
                    )?.data
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (cont.isActive) {
                cont.resume(skuList)
            }
        }
    }
}
