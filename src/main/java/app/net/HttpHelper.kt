/*
 * Builds a GET URL from a base, an optional sub-path and query pairs, runs it synchronously on
 * OkHttp, and turns the outcome into a ResponseResult. A successful response is returned open
 * inside SuccessResult, so the caller must close it. A non-2xx response gives a ResponseError with
 * the HTTP code and is closed. Any exception gives a ResponseError with code 100400.
 */
package app.net

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly

class HttpHelper(val httpClient: OkHttpClient) {

    fun httpGet(
        baseUrl: String,
        subPath: String = "",
        query: Map<String, String> = emptyMap()
    ): ResponseResult {
        val startTime = System.currentTimeMillis()
        val stringBuilder = StringBuilder()
        // One trailing slash is removed from the base and one is added before the sub-path when it
        // is missing. For example, base "x/", sub-path "y" and query a=1,b=2 give "x/y?a=1&b=2". A
        // blank base gives an empty URL, which the request builder rejects.
        val url: String = if (baseUrl.isNotBlank()) {
            if (baseUrl.endsWith("/")) {
                stringBuilder.append(baseUrl.substring(0, baseUrl.length - 1))
            } else {
                stringBuilder.append(baseUrl)
            }
            if (subPath.isNotBlank()) {
                if (!subPath.startsWith("/")) {
                    stringBuilder.append("/")
                }
                stringBuilder.append(subPath)
            }
            if (query.isNotEmpty()) {
                val queryBuilder = StringBuilder("?")
                val list = StringBuilder()
                // Keys and values are joined exactly as given, in the map's iteration order.
                query.entries.forEach {
                    list.append(it.key + "=" + it.value + "&")
                }
                // Drops the trailing "&" that follows the last pair.
                if (list.isNotEmpty()) {
                    list.setLength(list.length - 1)
                }
                queryBuilder.append(list.toString())
                stringBuilder.append(queryBuilder.toString())
            }
            stringBuilder.toString()
        } else {
            ""
        }
        Log.d("HttpHelper", "http get($startTime): $url")
        // Only an unsuccessful response is closed here; a successful one is handed to the caller.
        var failedResponse: Response? = null
        return try {
            // Built inside the try, so a URL that the builder refuses gives an error result.
            val request = Request.Builder().get().url(url).build()
            // execute blocks the calling thread until the response arrives.
            val response = httpClient.newCall(request).execute()
            if (response.isSuccessful) {
                SuccessResult(response.code, startTime, response).also {
                    Log.d("HttpHelper", "http request($startTime) succeed.")
                }
            } else {
                failedResponse = response
                Log.d("HttpHelper", "http request($startTime) failed(${response.code}).")
                val errorResponse = ResponseError(
                    startTime,
                    response.code
                ).apply {
                    message = "http request($startTime) error(${response.code})"
                }
                errorResponse
            }
        } catch (e: Exception) {
            Log.d("HttpHelper", "http request($startTime) failed: ${e.message}")
            ResponseError(
                startTime,
                100400
            ).apply {
                message = "http request failed: ${e.message}"
                cause = e
            }
        } finally {
            // Runs after the error result is built, so its code and message are already read; a
            // successful response is never closed here.
            failedResponse?.closeQuietly()
        }
    }
}
