// Stand-in for the outside pay SDK: its HTTP client; the pay server address is a setting that points at this machine.
package com.tools.pay

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object ApiClient {
    /** Base address of the pay server; no pay server runs here, so calls to it fail and nothing is paid. */
    @Volatile
    var host: String = "http://127.0.0.1:8883"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    fun okHttpClient(): OkHttpClient = client

    fun sdkHost(): String = host
}
