/*
 * Holds one Moshi instance for the whole process, with Kotlin reflection adapters, built on the
 * first call to moshi().
 */
package json

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiProvider {
    private val moshi: Moshi by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    fun moshi(): Moshi = moshi
}
