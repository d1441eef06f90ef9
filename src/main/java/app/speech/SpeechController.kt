/*
 * Forwards text to SpeechManager.speak with its own PlaybackListener, but only while enabled is
 * true; otherwise speakText does nothing.
 */
package app.speech

import app.ime.ModelAccess

class SpeechController {

    var enabled: Boolean = false
    val playbackListeners: ArrayList<ModelAccess> = ArrayList()

    val callbackListener: PlaybackListener = PlaybackListener(this)

    fun speakText(text: String) {
        if (!this.enabled) return

        SpeechManager.speak(text, this.callbackListener)
    }
}
