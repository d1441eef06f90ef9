// Stand-in for the outside ad SDK: its log.
package adlog

import android.util.Log

object Logger {
    private const val TAG = "AdSdk"

    fun info(format: String, vararg args: Any?) {
        Log.i(TAG, String.format(format, *args))
    }

    fun warn(format: String, vararg args: Any?) {
        Log.w(TAG, String.format(format, *args))
    }
}
