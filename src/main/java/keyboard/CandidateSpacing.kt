/*
 * Item decoration that gives every candidate half the spacing dimension on each side, so two
 * neighbours together are one full spacing apart.
 */
package keyboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.phonelogin.R

/** Horizontal gap between the items of a candidate row (the bar and the long-press popup). */
class CandidateSpacing(context: Context, private val owner: Any) : RecyclerView.ItemDecoration() {
    private val spacing = context.resources.getDimensionPixelOffset(R.dimen.ajn)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer halving drops an odd pixel: a spacing of 9 gives 4 on each side, so 8 between
        // items.
        outRect.set(spacing / 2, 0, spacing / 2, 0)
    }
}
