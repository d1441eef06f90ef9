package report

import android.util.Log

/** Reports pay events once the reporting service is ready ([state] 1). */
object Reporter {
    var state = 0

    fun expectedState() = 1

    fun report(event: String, params: Map<String, Any?>?) = Log.i("Reporter", "$event $params")
}
