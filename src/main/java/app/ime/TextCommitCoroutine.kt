package app.ime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmSynthetic
private suspend fun SpeechController.commitTextAndAppendPending(text: CharSequence) {
    inputConnection?.commitText(text, 1)
    // The text reaches the editor first; appending to pending runs on the IO dispatcher.
    withContext(Dispatchers.IO) { pending.append(text) }
}
