/*
 * Gives every item equal left and right margins from the list's free width. For example, a 1080 px
 * list with no padding and four 200 px items leaves 280 px, so 35 px each side; a negative gap
 * becomes 0.
 */
package ui.membership

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spreads the benefit pictures evenly across the width of [list]. */
class BenefitItemDecoration(private val list: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: return
        val itemWidth = view.layoutParams.width
        val gap = ((list.width - list.paddingLeft - list.paddingRight - itemWidth * count) / (count * 2)).coerceAtLeast(0)
        outRect.set(gap, 0, gap, 0)
    }
}
