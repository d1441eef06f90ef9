/*
 * RecyclerView that shows candidates in a vertical grid of four columns. It owns the list that the
 * adapter, the diff callback and the spacing decoration read. updateCandidates diffs against the
 * old list, replaces the contents in place and dispatches the diff, so the adapter is never
 * rebuilt. onItemClickListener stays null until a caller sets it.
 */
package keyboard

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ime.Candidate

class CandidateGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Changed only in place, because the adapter and the diff callback hold this view and read
     * this list directly.
     */
    val currentCandidates = mutableListOf<Candidate>()
    private val candidateAdapter = CandidateGridAdapter(this)
    /**
     * Four columns; per-item spans come from setSpanSizeLookup.
     */
    private val gridLayoutManager = GridLayoutManager(context, 4,
        GridLayoutManager.VERTICAL, false)
    private val itemSpacingDecoration = GridSpacingDecoration(this)
    var onItemClickListener: ((Candidate) -> Any?)? = null

    init {
        overScrollMode = OVER_SCROLL_NEVER
        adapter = candidateAdapter
        // With no item animator, list changes show at once.
        itemAnimator = null
        layoutManager = gridLayoutManager
        addItemDecoration(itemSpacingDecoration)
    }

    fun updateCandidates(candidates: List<Candidate>) {
        // The diff is computed while currentCandidates still holds the old list. The list is
        // replaced before dispatch, so adapter callbacks see the new items.
        DiffUtil.calculateDiff(CandidateGridDiffCallback(this, candidates)).let {
            currentCandidates.clear()
            currentCandidates.addAll(candidates)
            // Cleared before dispatch so no position recorded for the old list carries over.
            itemSpacingDecoration.fullSpanPositions.clear()
            it.dispatchUpdatesTo(candidateAdapter)
        }

        // An empty list is not scrolled.
        if (currentCandidates.isNotEmpty()) {
            scrollToPosition(0)
        }
    }

    fun setSpanSizeLookup(spanSizeLookup: GridLayoutManager.SpanSizeLookup) {
        // Replaces the layout manager's lookup. With a span count of 4, a lookup that returns 4
        // gives an item a full row, and one that returns 1 gives it a quarter.
        gridLayoutManager.spanSizeLookup = spanSizeLookup
    }
}
