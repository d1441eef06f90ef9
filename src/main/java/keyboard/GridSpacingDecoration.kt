/*
 * Sets item spacing for a candidate grid. Every item gets half the spacing on its left and right.
 * Every item outside the positions that fill the first four spans also gets full spacing on top.
 */
package keyboard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.phonelogin.R

class GridSpacingDecoration(candidateGridView: CandidateGridView) : RecyclerView.ItemDecoration() {
    private val spacing: Int = candidateGridView.context.resources.getDimensionPixelOffset(R.dimen.ajn)

    val fullSpanPositions = ArrayList<Int>()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // For example, span sizes 1, 2, 1 add positions 0, 1 and 2, and the loop stops at a total
        // of 4. If position 0 spans 4, only position 0 is added.
        if (fullSpanPositions.isEmpty()) {
            // Positions filling the first four spans, computed once
            var current = 0
            val maxLen = 3 + 1
            val layoutManager = parent.layoutManager as GridLayoutManager
            val spanSizeLookup = layoutManager.spanSizeLookup
            for (i in 0 until maxLen) {
                fullSpanPositions += i
                current += spanSizeLookup.getSpanSize(i)
                if (current >= maxLen) {
                    break
                }
            }
        }
        // A view without an adapter position gets -1, which is never in the list, so it gets the
        // top spacing.
        if (!fullSpanPositions.contains(parent.getChildAdapterPosition(view))) {
            outRect.set(spacing / 2, spacing, spacing / 2, 0)
        } else {
            outRect.set(spacing / 2, 0, spacing / 2, 0)
        }
    }
}
