/*
 * Replaces beforeLength characters before the cursor with text, then runs SpeakLambda on the text
 * under the IO dispatcher.
 */
package app.ime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmSynthetic
internal suspend fun ImeController.deleteBeforeAndCommit(beforeLength: Int, text: CharSequence) {
    inputConnection?.deleteSurroundingText(beforeLength, 0)
    inputConnection?.commitText(text, 1)
    withContext(Dispatchers.IO) { SpeakLambda(text).invoke(serviceScope) }
}
