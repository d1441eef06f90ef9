/*
 * Describes, through reflection, BusinessResult.Success parameterized by caller-given type
 * arguments, with BusinessResult as its owner type.
 */
package com.evvelio.input.infra.request

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(private val args: Array<Type>) : ParameterizedType {
    override fun getOwnerType(): Type {
        return BusinessResult::class.java
    }

    override fun getRawType(): Type {
        return BusinessResult.Success::class.java
    }

    /**
     * Returns the same array, not a copy.
     */
    override fun getActualTypeArguments(): Array<Type> {
        return args
    }
}
