/*
 * Models a business request's outcome as a sealed result: Success holds a typed payload, Error
 * holds none, and both carry the return code and server time.
 */
package com.evvelio.input.infra.request

import androidx.annotation.Keep

/**
 * Base result of a business request; [Error] carries no data.
 */
@Keep
sealed class BusinessResult<T>(

    val ret: Int,

    val serverTime: Long
) {

    @Keep
    class Success<T>(
        ret: Int,

        val result: T,

        serverTime: Long
    ) : BusinessResult<T>(ret, serverTime)

    @Keep
    class Error(
        ret: Int,
        serverTime: Long
    ) : BusinessResult<Nothing>(ret, serverTime)

    /**
     * Depends only on ret equalling 200, not on which subclass this is.
     */
    val isSuccessful: Boolean
        get() = ret == 200
}
