/*
 * Feeds DiffUtil by comparing the owner's current candidate list with an incoming list, so it must
 * run before currentCandidates is replaced. A row counts as unchanged only when the candidates are
 * equal and the row's selected state matches.
 */
package keyboard

import androidx.recyclerview.widget.DiffUtil
import app.ime.Candidate

class CandidateDiffCallback(val candidateState: CandidateListView, val newList: List<Candidate>) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // Both sides test against the same currentSelectPosition, so with position 2 selected, old
        // row 2 equal to new row 3 is reported as different and is rebound.
        val isSelectedOld = oldPosition == candidateState.currentSelectPosition
        val isSelectedNew = newPosition == candidateState.currentSelectPosition
        return candidateState.currentCandidates[oldPosition] == newList[newPosition] && isSelectedOld == isSelectedNew
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val isSelectedOld = oldPosition == candidateState.currentSelectPosition
        val isSelectedNew = newPosition == candidateState.currentSelectPosition
        return candidateState.currentCandidates[oldPosition] == newList[newPosition] && isSelectedOld == isSelectedNew
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return candidateState.currentCandidates.size
    }
}
