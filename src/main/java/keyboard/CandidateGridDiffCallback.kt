/*
 * Gives DiffUtil the old candidates, read from CandidateGridView.currentCandidates, and the new
 * list fixed at construction, comparing items with equals. DiffUtil turns these answers into
 * insert, remove and move updates for the grid's adapter.
 */
package keyboard

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.ime.Candidate

/**
 * The old list is read live from the view, so the diff must run before the view replaces its
 * candidates.
 */
class CandidateGridDiffCallback(
    private val candidates: CandidateGridView,
    private val newList: List<Candidate>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return candidates.currentCandidates.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Identity and contents both use equals, so an edited candidate shows as a removal plus an
     * insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return candidates.currentCandidates[oldItemPosition] == newList[newItemPosition]
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // This is the same test as areItemsTheSame, so any pair reported as the same item is also
        // reported unchanged and never gets a change update.
        return candidates.currentCandidates[oldItemPosition] == newList[newItemPosition]
    }
}
