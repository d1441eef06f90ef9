/*
 * Speaks text through ImeController's tts only when the TTS preference is on; a null tts makes it
 * do nothing.
 */
package app.ime

import app.coroutines.CoroutineScopeHolder
import app.prefs.AppSettings

internal class SpeakLambda(private val text: CharSequence) : suspend (CoroutineScopeHolder) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeHolder) {
        if (!AppSettings.prefs.getBoolean("isTtsEnabled", false)) return
        ImeController.tts?.speakText(text.toString())
    }
}
