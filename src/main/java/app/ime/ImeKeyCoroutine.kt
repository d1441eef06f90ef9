/*
 * Handles one key: editor-group keys act on the input connection or session directly, and other
 * keys commit their text through the committer.
 */
package app.ime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmSynthetic
internal suspend fun ImeController.handleKey(keyCode: KeyCode) {
    // Bits 12-15 of the code hold the key group; group 4 keys act on the editor directly
    if ((keyCode.code and 0xf000) shr 12 == 4) {
        when (keyCode.maskedCode()) {
            0 -> {
                val selectedText = inputConnection?.getSelectedText(0) ?: ""
                // With nothing selected, deletes one character before the cursor; otherwise
                // commits empty text in place of the selection.
                if (selectedText.isEmpty()) {
                    inputConnection?.deleteSurroundingText(1, 0)
                } else {
                    inputConnection?.commitText("", 1)
                }
            }

            13 -> inputConnection?.commitText("\n", 1)
            2 -> service?.sendDefaultEditorAction(false)
            9 -> withContext(Dispatchers.Main) {
                resetSession()
            }
        }
        // Editor-group codes without a matching case end here, so they never commit text.
        return
    }

    val text = keyCode.text
    if (text.isNotEmpty()) {
        committer.commitText(text)
    }
}
