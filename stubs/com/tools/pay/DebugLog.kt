// Stand-in for the outside pay SDK: its debug log.
package com.tools.pay

import android.util.Log

object DebugLog {
    fun log(msg: String) {
        Log.d("PaySdk", msg)
    }
}
