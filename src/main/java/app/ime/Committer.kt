/*
 * Passes match results and committed text from matchers to the input service, each on a new
 * coroutine in ImeController's service scope, and drops both while recognizer is null.
 */
package app.ime

import app.gdt.GdtConfig
import ime.keyboard.KeyboardController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Committer {
    @JvmField
    var recognizer: GdtConfig? = null

    fun onMatchResult(matchResult: MatchResult) {
        // Input is dropped while recognizer is null; ImeController sets it during its own init.
        if (recognizer == null) return
        // Uses the main dispatcher because this updates the keyboard view; with no session the
        // result is not shown.
        ImeController.serviceScope.launch(Dispatchers.Main) {
            val host = ImeController.session
            if (host != null) {
                (host as KeyboardController).keyboardView?.showMatchResult(matchResult)
            }
        }
    }

    fun commitText(text: CharSequence) {
        if (recognizer == null) return
        ImeController.serviceScope.launch(ImeController.dispatcher) {
            ImeController.commitTextAndAppendPending(text)
        }
    }
}
