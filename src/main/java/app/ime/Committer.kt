package app.ime

import app.dispatch.DispatcherHolder
import app.gdt.GdtConfig
import ime.keyboard.KeyboardController
import com.bumptech.glide.m

class Committer {
    @JvmField
    var recognizer: GdtConfig? = null

    fun onMatchResult(matchResult: MatchResult) {
        // Input is dropped while recognizer is null; SpeechController sets it during its own init.
        if (recognizer == null) return
        SpeechController.serviceScope.m(DispatcherHolder.dispatcher) {
            // The session is read inside the block, so a session cleared before it runs is
            // skipped.
            val host = SpeechController.session
            if (host != null) {
                (host as KeyboardController).keyboardView?.showMatchResult(matchResult)
            }
        }
    }

    fun commitText(text: CharSequence) {
        if (recognizer == null) return
        SpeechController.serviceScope.m(
            SpeechController.dispatcher,
            block = TextCommitCoroutine(text)
        )
    }
}
