package app.speech

class SpeechController {

    var enabled: Boolean = false
    val pendingTexts: ArrayList<String> = ArrayList()

    val callbackListener: PlaybackListener = PlaybackListener(this)

    fun speakText(text: String) {
        // While disabled, text is dropped, not queued.
        if (!this.enabled) return

        SpeechManager.speak(text, this.callbackListener)
    }
}
