/*
 * Wraps the platform TextToSpeech engine. initialize creates it once, and speak queues text using
 * the text itself as the utterance ID. callbacks maps those IDs to SpeechCallbacks, which
 * SystemTtsProgressListener fires. SystemTtsInitListener writes status and clears tts on failure.
 */
package app.speech

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import app.callback.SpeechCallback
import java.util.LinkedHashMap

class SystemSpeech {
    var tts: TextToSpeech? = null
        internal set
    var status: Int = 0
        internal set

    private val utteranceListener: UtteranceProgressListener = SystemTtsProgressListener(this)
    val callbacks: MutableMap<String?, SpeechCallback> = LinkedHashMap()
    var speechRate: Float = 1.0f

    fun initialize(context: Context) {
        if (this.tts != null) {
            return
        }

        // Each new engine starts from SUCCESS, so a failure of an earlier engine does not keep
        // this one from being stored.
        this.status = TextToSpeech.SUCCESS
        val instance = TextToSpeech(context, SystemTtsInitListener(this))
        Log.d("SystemSpeech", "init: $this")

        // If onInit has not run yet, status still holds the SUCCESS set above and the engine is
        // stored; a later failing onInit then clears tts.
        if (this.status == 0) {
            instance.setOnUtteranceProgressListener(this.utteranceListener)
            this.tts = instance
        }
    }

    fun shutdown() {
        Log.d("SystemSpeech", "${this} shutdown: ")
        this.tts?.shutdown()
        this.tts = null
    }

    fun speak(text: String, callback: SpeechCallback?): Boolean {
        val instance = this.tts ?: return false

        Log.d("SystemSpeech", "currentSpeechRate = $speechRate")
        instance.setSpeechRate(this.speechRate)

        if (callback != null) {
            // Keyed by the text, so speaking the same text twice replaces the earlier callback.
            this.callbacks[text] = callback
        }

        // QUEUE_FLUSH drops any utterance still queued. Passing the text as utterance ID lets the
        // progress listener find its callback.
        val result = instance.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
        Log.d("SystemSpeech", "${instance} speak: $text ret = $result")

        return result == TextToSpeech.SUCCESS
    }
}
