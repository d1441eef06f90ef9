/*
 * Thin wrappers that write to the debug and info logs.
 */
package util

import android.util.Log

object LogUtils {
    fun debug(tag: String, msg: String) = Log.d(tag, msg)

    fun info(tag: String, msg: String) = Log.i(tag, msg)
}
