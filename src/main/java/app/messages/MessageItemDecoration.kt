/*
 * Spaces message rows. Each row gets side margins and a top gap but nothing below, so the gap
 * between two rows is exactly vertical.
 */
package app.messages

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps [horizontal] px at both sides of each row and [vertical] px above it. */
class MessageItemDecoration(val horizontal: Int, val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(horizontal, vertical, horizontal, 0)
    }
}
