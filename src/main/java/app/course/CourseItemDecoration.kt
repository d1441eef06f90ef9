/*
 * Gives each course row spacing above and to its sides.
 */
package app.course

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the course rows by the fragment's [HomeCourseFragment.itemSpacing] (px). */
class CourseItemDecoration(val fragment: HomeCourseFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = fragment.itemSpacing as Int
        // Left, top and right get the spacing and bottom none, so the gap between rows comes from
        // the next row's top: 16 px gives 16 px gaps.
        outRect.set(space, space, space, 0)
    }
}
