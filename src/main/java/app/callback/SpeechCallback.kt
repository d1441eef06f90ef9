/*
 * Four points in one utterance's life; implementers receive no text or id.
 */
package app.callback

/** Progress of one read-aloud utterance. */
interface SpeechCallback {
    fun onSpeakBegin()
    fun onSpeakPaused()
    fun onSpeakResumed()
    fun onSpeakCompleted()
}
