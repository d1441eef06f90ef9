/*
 * Launches ImeController.processKey for each key and its source on the main dispatcher of the
 * service scope.
 */
package app.ime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object KeyEventLauncher : (KeyCode, KeyAction) -> Unit {
    override fun invoke(keyCode: KeyCode, source: KeyAction) {
        ImeController.serviceScope.launch(Dispatchers.Main) { ImeController.processKey(keyCode, source) }
    }
}
