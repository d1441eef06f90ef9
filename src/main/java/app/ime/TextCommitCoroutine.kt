/*
 * Commits text to the editor, then runs AppendPendingLambda on it under the IO dispatcher.
 */
package app.ime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmSynthetic
internal suspend fun ImeController.commitTextAndAppendPending(text: CharSequence) {
    inputConnection?.commitText(text, 1)
    withContext(Dispatchers.IO) { AppendPendingLambda(text).invoke(serviceScope) }
}
