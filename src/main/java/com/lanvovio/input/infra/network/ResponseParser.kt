/*
 * Parses a response body in two steps: a streaming pass reads only ret and serverTime, then, if
 * ret is 200, Moshi decodes the whole body again as BusinessResult.Success of the entity class.
 */
package com.lanvovio.input.infra.network

import com.squareup.moshi.JsonReader
import java.lang.reflect.Type
import json.MoshiProvider
import com.evvelio.input.infra.request.BusinessResult
import app.net.SuccessResult
import okio.buffer
import okio.source

abstract class ResponseParser {

    fun parse(responseCode:Int, responseBody: String, sessionId: Long): SuccessResult {
        // Stays 200 when the body has no ret field, so such a body is decoded as a success.
        var resultCode = 200
        var serverTime = 0L
        JsonReader.of(responseBody.byteInputStream().source().buffer()).use {
            it.beginObject()
            while (it.hasNext()) {
                val name = it.nextName()
                when (name) {
                    "ret" -> resultCode = it.nextInt()
                    "serverTime" -> serverTime = it.nextLong()
                    else -> it.skipValue()
                }
            }
            it.endObject()
        }
        // Any other ret becomes BusinessResult.Error with serverTime, still wrapped in a
        // SuccessResult carrying the HTTP code.
        return if (resultCode != 200) {
            SuccessResult(
                responseCode, sessionId, BusinessResult.Error(resultCode, serverTime)
            )
        } else {
            // The entity class from ClassParser.clazz becomes the single type argument of Success.
            val type = ParameterizedTypeImpl(arrayOf<Type>((this as ClassParser).clazz))
            val result = MoshiProvider.moshi().adapter<BusinessResult<*>>(type).fromJson(responseBody)!!
            SuccessResult(responseCode, sessionId, result)
        }
    }
}
