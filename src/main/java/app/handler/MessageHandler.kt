/*
 * Runs on the given looper, and only kind 7 reacts, and only to message 1. It speaks
 * ImeController.pendingText through tts if one is set, then clears the text even when tts is null.
 */
package app.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.ime.ImeController

/** Kind 7: message 1 speaks the text typed since the last pause, then clears it. */
class MessageHandler(looper: Looper, private val kind: Int) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (kind == 7 && msg.what == 1) {
            ImeController.tts?.speakText(ImeController.pendingText)
            ImeController.pendingText = ""
        }
    }
}
