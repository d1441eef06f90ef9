/*
 * Relays system TTS progress to the callback registered under the utterance ID, which SystemSpeech
 * sets to the spoken text. Done and error both remove the entry, so each callback gets at most one
 * completion.
 */
package app.speech

import android.speech.tts.UtteranceProgressListener

class SystemTtsProgressListener(private val owner: SystemSpeech) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String) {
        this.owner.callbacks[utteranceId]?.onSpeakBegin()
    }

    override fun onDone(utteranceId: String?) {
        val listener = this.owner.callbacks.remove(utteranceId)
        listener?.onSpeakCompleted()
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        this.owner.callbacks.remove(utteranceId)
    }
}
