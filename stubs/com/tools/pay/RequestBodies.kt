// Stand-in for the outside pay SDK: builds the JSON bodies of its requests.
package com.tools.pay

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object RequestBodies {
    private val JSON = "application/json; charset=utf-8".toMediaType()

    fun fromMap(params: Map<String, Any?>): RequestBody =
        GsonProvider.gson().toJson(params).toRequestBody(JSON)

    fun fromMutableMap(params: MutableMap<String, Any?>): RequestBody = fromMap(params)
}
