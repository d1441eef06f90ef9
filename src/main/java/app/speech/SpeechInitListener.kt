/*
 * Reports engine initialization to the log and does nothing else.
 */
package app.speech

import android.util.Log
import com.iflytek.cloud.InitListener

/** iFlytek init listener: kind 0 for the recognizer, 1 for the synthesizer; logs the init code. */
class SpeechInitListener(private val kind: Int) : InitListener {
    /**
     * Any kind other than 0 is logged as the synthesizer.
     */
    override fun onInit(code: Int) {
        Log.d("SpeechManager", (if (kind == 0) "recognizer" else "synthesizer") + " init: $code")
    }
}
