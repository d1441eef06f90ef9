/*
 * Sets each candidate's span from its text length: over 6 characters takes 4, over 3 takes 2, else
 * 1. For example, 5 characters gets 2, and a missing candidate counts as length 1.
 */
package ui

import androidx.recyclerview.widget.GridLayoutManager
import itembinding.CandidatePanelBinding

/** Spans of the candidate grid (4 columns): longer words take 2 or 4 columns. */
class GridSpanSizeLookup(private val binding: CandidatePanelBinding) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val length = binding.candidateList.currentCandidates.getOrNull(position)?.value?.length ?: 1
        return if (length > 6) 4 else if (length > 3) 2 else 1
    }
}
