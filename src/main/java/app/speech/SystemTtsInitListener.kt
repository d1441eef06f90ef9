/*
 * Records the engine's init result in SystemSpeech.status and drops tts on any non-SUCCESS result,
 * so speak then returns false.
 */
package app.speech

import android.speech.tts.TextToSpeech
import android.util.Log

class SystemTtsInitListener(private val speechSystem: SystemSpeech) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        speechSystem.status = status
        Log.w("SystemSpeech", "init system speech: $status")

        if (speechSystem.status != TextToSpeech.SUCCESS) {
            speechSystem.tts = null
        }
    }
}
