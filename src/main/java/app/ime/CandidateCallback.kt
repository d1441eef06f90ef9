/*
 * Routes a value by the fixed matchMode: mode 0 sends handwriting strokes to the controller, and
 * other modes commit a Candidate by index through the current keyboard type's matcher, each
 * launched on the main dispatcher of ImeController.serviceScope.
 */
package app.ime

import ime.keyboard.KeyboardController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CandidateCallback(
    private val controller: KeyboardController,
    private val matchMode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (matchMode) {
            0 -> {
                val handwriting = value as List<*>
                ImeController.serviceScope.launch(Dispatchers.Main) {
                    controller.recognizeHandwriting(handwriting)
                }
            }

            1 -> onCandidate(value as Candidate)
            else -> onCandidate(value as Candidate)
        }
    }

    private fun onCandidate(candidate: Candidate) {
        when (matchMode) {
            1

            -> ImeController.serviceScope.launch(Dispatchers.Main) {
                // Mode 1 reads the keyboard type once and passes that same value to the matcher it
                // selects.
                val mode = controller.keyboardType
                ImeController.getMatcher(mode).commitCandidateFor(mode, candidate.index, ImeController.committer)
            }

            else -> ImeController.serviceScope.launch(Dispatchers.Main) {
                ImeController.getMatcher(controller.keyboardType).commitCandidate(candidate.index, ImeController.committer)
            }
        }
    }
}
