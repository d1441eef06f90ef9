/*
 * ParameterizedType describing BusinessResult.Success, owned by BusinessResult, with the given
 * type arguments, so Moshi can build an adapter for a Success of a specific entity class.
 */
package com.lanvovio.input.infra.network

import com.evvelio.input.infra.request.BusinessResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class ParameterizedTypeImpl(private val typeArguments: Array<Type>) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> {
        return typeArguments
    }

    private val rawType = BusinessResult.Success::class.java

    private val ownerType = BusinessResult::class.java

    override fun getOwnerType(): Type {
        return ownerType
    }

    override fun getRawType(): Type {
        return rawType
    }
}
