// Stand-in for the outside pay SDK: its event report, kept in the log only.
package com.tools.pay

import android.util.Log

object EventReporter {
    fun report(event: String) {
        Log.i("PaySdk", "event $event")
    }
}
