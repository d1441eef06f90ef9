package velvabex

import android.view.View
import common.Analytics
import keyboard.CandidateListView2

class ClickRouter(
    private val keyboardView: HandwritingKeyboardView,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // While the syllable list is visible, the click opens the candidate panel instead
                // of invoking the toggle callback.
                if (keyboardView.binding.syllable.visibility == View.VISIBLE) {
                    val candidateView = keyboardView.binding.candidateBar.candidateList as CandidateListView2

                    keyboardView.binding.candidatePanel.show(
                        candidateView.currentCandidates,
                        keyboardView.binding.syllableList.syllables,
                        keyboardView.keyboardType
                    )
                } else {
                    keyboardView.onToggleCallback?.invoke()
                }
            }

            1 -> keyboardView.onCloseCallback?.invoke()
            2 -> keyboardView.toggleKeyboardTypeSelector()
            3 -> {
                // When the type is already 32, nothing happens, and the selector is not hidden
                // either.
                if (keyboardView.keyboardType != 32) {
                    keyboardView.hideKeyboardTypeSelector()
                    keyboardView.keyboardType = 32
                }
            }
            4 -> {
                keyboardView.binding.syllableList.hide()
                keyboardView.binding.keyboardSettings.visibility = View.VISIBLE
            }
            else -> {
                // If no clip text has been recorded, the click does nothing; the group is hidden
                // only after the callback runs.
                Analytics.lastClipText?.let {
                    keyboardView.onClipboardContentClickCallback?.invoke(it)
                    keyboardView.hideClipboardGroup()
                }
            }
        }
    }
}
