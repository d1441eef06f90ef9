/*
 * Performs a GET through a shared OkHttpClient and turns the outcome into a ResponseResult in two
 * passes. The first pass reads and closes the raw body, mapping an empty body or any exception to
 * a ResponseError with code 100401, and otherwise parsing it with ClassParser; transport errors
 * are only logged and passed through. The second pass unwraps the parsed BusinessResult, so
 * callers get either a SuccessResult whose data is the business result or a ResponseError carrying
 * the business ret code.
 */
package com.lanvovio.input.infra.network

import android.util.Log
import app.net.HttpClientFactory
import app.net.HttpHelper as HttpRequester
import com.evvelio.input.infra.request.BusinessResult
import app.net.ResponseError
import app.net.ResponseResult
import app.net.SuccessResult
import okhttp3.OkHttpClient
import okhttp3.Response

class HttpHelper private constructor() {
    companion object {
        /**
         * Created on the first request and reused by every later call.
         */
        private val client: OkHttpClient by lazy { HttpClientFactory.instance() }

        /**
         * 发起 GET 请求，并将业务结果转换为请求结果
         */
        fun request(
            entityClazz: Class<*>,
            baseUrl: String,
            subPath: String
        ): ResponseResult {
            val params = emptyMap<String, String>()
            var response = HttpRequester(client).httpGet(baseUrl, subPath, params)
            when (response) {
                is SuccessResult -> {
                    val originResponse = response.data as Response
                    response = try {
                        val bodyString = originResponse.body?.string() ?: ""
                        if (bodyString.isBlank()) {
                            ResponseError(response.sessionId, 100401).apply {
                                message = "response body is empty"
                            }
                        } else {
                            ClassParser(entityClazz).parse(originResponse.code, bodyString, response.sessionId)
                        }
                    } catch (e: Exception) {
                        ResponseError(response.sessionId, 100401).apply {
                            message = "response body parse failed: ${e.message}"
                            cause = e
                        }
                    } finally {
                        // Closing in finally releases the response whether parsing returned or
                        // threw.
                        originResponse.close()
                    }
                }
                is ResponseError -> {
                    Log.d("HttpHelper", response.message)
                    response.cause?.printStackTrace()
                }
            }
            // At this point a SuccessResult holds the BusinessResult produced by the parser,
            // because the first pass replaced the raw Response.
            response = when (response) {
                is SuccessResult -> {
                    when (val businessResponse = response.data as BusinessResult<*>) {
                        is BusinessResult.Success -> SuccessResult(
                            response.code,
                            response.sessionId,
                            businessResponse.result
                        )
                        is BusinessResult.Error -> ResponseError(
                            response.sessionId,
                            businessResponse.ret
                        )
                    }
                }
                is ResponseError -> response
            }
            return response
        }

    }
}
