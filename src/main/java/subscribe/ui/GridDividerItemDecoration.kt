/*
 * Reserves and paints divider gaps between the cells of a RecyclerView laid out by
 * GridLayoutManager or StaggeredGridLayoutManager. The constructor takes the gap width and the
 * scroll orientation from DividerParams. getItemOffsets sizes each cell's gap, and onDraw fills
 * the same bands with the divider drawable, so both must keep the same spacing and space
 * arithmetic. In a vertical grid each row's total horizontal gap is shared evenly among its cells,
 * and the last row gets no bottom gap. Any other layout manager gets zero offsets and no drawing.
 */
package subscribe.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import util.SizeUtils

class GridDividerItemDecoration(params: DividerParams) : RecyclerView.ItemDecoration() {
    companion object {
        val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    val divider: Drawable?
    val bounds = Rect()
    /**
     * Width in pixels of the gap between neighbouring cells; init replaces this default with a
     * value from params.
     */
    var spacing = SizeUtils.dpToPx(1)
    var spanOrientation = 1 // RecyclerView orientation: 0 = horizontal, 1 = vertical

    init {
        // Mode 0 takes spacing from secondary and the orientation from primary, and any other mode
        // does the reverse, so callers must fill primary and secondary to match the mode.
        params.mode.also {
            divider = params.drawable
            spacing = if (it == 0) params.secondary else params.primary
            spanOrientation = if (it == 0) params.primary else params.secondary
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // With no drawable, outRect is left as passed and no gap is reserved.
        if (divider == null) {
            return
        }
        // Only grid managers have spans; any other manager yields -1, and the check below then
        // zeroes the offsets.
        val spanCount =
            parent.layoutManager?.let {
                when (it) {
                    is GridLayoutManager -> {
                        it.spanCount
                    }
                    is StaggeredGridLayoutManager -> {
                        it.spanCount
                    }
                    else -> -1
                }
            } ?: -1

        val spacing = this.spacing
        // space is the width each cell in a row gives up, so that the row's spanCount - 1 gaps of
        // spacing are shared evenly; integer division rounds down. Example: spanCount 3 and
        // spacing 6 give space 4 and a step of 2, so columns 0, 1 and 2 get left/right 0/4, 2/2
        // and 4/0, and each neighbouring pair adds up to 6.
        val space = ((spanCount - 1) * spacing / spanCount)

        if (spanCount < 0) {
            outRect.set(0, 0, 0, 0)
            return
        }

        // With no adapter itemCount is 0, and the last-row test below then treats every position
        // as last row.
        val itemCount: Int = parent.adapter?.itemCount ?: 0
        val viewLp = view.layoutParams as RecyclerView.LayoutParams
        // The column is position % spanCount, counted from the layout position in the current
        // layout pass.
        val position = viewLp.viewLayoutPosition
        if (spanOrientation == 1) {
            // A position is in the last row when it lies past the last full row (partial last row)
            // or inside the final full row (itemCount divisible by spanCount). Example: itemCount
            // 7 and spanCount 3 give itemLeft 1 and lastItemCount 2, so only position 6 counts;
            // itemCount 6 makes positions 3 to 5 the last row.
            val itemLeft = itemCount % spanCount
            val lastItemCount = itemCount / spanCount
            // Last-row cells keep the same horizontal split but reserve no bottom gap; every other
            // cell reserves spacing below.
            if ((itemLeft > 0 && (position + 1) > (spanCount * lastItemCount)) || (itemLeft == 0 && (position + 1) > (spanCount * (lastItemCount - 1)))) {
                outRect.left = ((spacing - space) * (position % spanCount))
                outRect.top = 0
                outRect.right = space - (spacing - space) * (position % spanCount)
                outRect.bottom = 0
            } else {
                outRect.left = ((spacing - space) * (position % spanCount))
                outRect.top = 0
                outRect.right = space - (spacing - space) * (position % spanCount)
                outRect.bottom = spacing
            }
        } else {
            // Horizontal grids apply the same split along the vertical axis, with position %
            // spanCount as the row inside a column, and they always reserve spacing on the right,
            // including for the final column.
            outRect.left = ((0))
            outRect.top = ((spacing - space) * (position % spanCount))
            outRect.right = spacing
            outRect.bottom = space - (spacing - space) * (position % spanCount)
        }
    }

    // Paints the divider drawable into the gaps reserved by getItemOffsets.
    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Same span detection as getItemOffsets; non-grid managers draw nothing.
        val spanCount =
            parent.layoutManager?.let {
                when (it) {
                    is GridLayoutManager -> {
                        it.spanCount
                    }
                    is StaggeredGridLayoutManager -> {
                        it.spanCount
                    }
                    else -> -1
                }
            } ?: -1
        if (spanCount < 0) {
            return
        }
        canvas.save()
        val divider = this.divider
        val bounds = this.bounds
        val spacing = this.spacing
        // Computed exactly as in getItemOffsets, so each painted band lines up with the gap that
        // was reserved.
        val space = ((spanCount - 1) * spacing / spanCount)

        // 横向滑动的情况
        if (spanOrientation == 0) {
            if (divider != null) {
                val count = parent.childCount
                // Here the row inside a column comes from the child index i among attached
                // children, not from the layout position that getItemOffsets uses.
                for (i in 0 until count) {
                    val child = parent.getChildAt(i)
                    // bounds receives the child's rectangle including its decoration offsets, so
                    // bands drawn inside it land in the reserved gaps.
                    parent.getDecoratedBoundsWithMargins(child, bounds)

                    /*
                                |                   | |
                                |_                 _| |_
                                   |                 |
                                   |                 |
                                    */
                    if (i % spanCount == 0) { // 每一列的第一列
                        // The first row gets a bottom band space tall, and its right band stops
                        // above that band, so the two do not overlap.
                        divider.setBounds(bounds.left, bounds.bottom - space, bounds.right, bounds.bottom)
                        divider.draw(canvas)
                        // 绘制右边的分割线
                        divider.setBounds(bounds.right - spacing, bounds.top, bounds.right, bounds.bottom - space)
                        divider.draw(canvas)
                    } else if ((i + 1) % spanCount == 0) { // 每一列的最后一列
                        // The last row mirrors this: a top band space tall, with the right band
                        // starting below it.
                        divider.setBounds(bounds.left, bounds.top, bounds.right, bounds.top + space)
                        divider.draw(canvas)
                        // 绘制右边的分割线
                        divider.setBounds(bounds.right - spacing, bounds.top + space, bounds.right, bounds.bottom)
                        divider.draw(canvas)
                    } else {
                        /*
                                   |                 |
                                   |                 |
                                   |_                |_
                                    |                |
                                    |                 |
                                    |                 |
                                    |____________    _|
                                    */
                        // The bands match this row's offsets from getItemOffsets.
                        val topBand = (spacing - space) * (i % spanCount)
                        val bottomBand = space - topBand
                        // 顶部分割线
                        divider.setBounds(bounds.left, bounds.top, bounds.right, bounds.top + topBand)
                        divider.draw(canvas)

                        //底部分割线
                        divider.setBounds(bounds.left, bounds.bottom - bottomBand, bounds.right, bounds.bottom)
                        divider.draw(canvas)
                        // 右边的分割线
                        divider.setBounds(bounds.right - spacing, bounds.top + topBand, bounds.right, bounds.bottom - bottomBand)
                        divider.draw(canvas)
                    }

                    //最后一个子项且所在组未排满
                    if (i == count - 1 && ((i + 1) % spanCount != 0)) {
                        // 底部分割线
                        divider.setBounds(bounds.left, bounds.bottom, bounds.right, bounds.bottom + space)
                        // This band lies below bounds, outside the child's own decorated area, and
                        // covers the gap left by the empty cell that follows it.
                        divider.draw(canvas)
                    }
                }
            }
        } else { // 竖向滑动的情况
            if (divider != null) {
                val count = parent.childCount
                // itemCount feeds the same last-row test as getItemOffsets, so rows that reserve
                // no bottom gap also get no bottom band.
                val adapter = parent.adapter!!
                val itemCount = adapter.itemCount
                for (i in 0 until count) {
                    val child = parent.getChildAt(i)
                    val lp = child.layoutParams as RecyclerView.LayoutParams
                    val position = lp.viewLayoutPosition
                    parent.getDecoratedBoundsWithMargins(child, bounds)

                    // 最后一行不绘制底部分割线
                    val itemLeft = itemCount % spanCount
                    val lastItemCount = itemCount / spanCount
                    // The negated last-row test means only cells with a reserved bottom gap get a
                    // band spacing tall at their bottom edge.
                    if (!((itemLeft > 0 && (position + 1) > (spanCount * lastItemCount)) || (itemLeft == 0 && (position + 1) > (spanCount * (lastItemCount - 1))))) {
                        // 绘制底部的分割线
                        divider.setBounds(bounds.left, bounds.bottom - spacing, bounds.right, bounds.bottom)
                        divider.draw(canvas)
                    }

                    /*
                    |                 |
                    |                 |
                    |_               _|
                    |                 |
                    |_________________|
                    */
                    if (i % spanCount == 0) {
                        // 绘制右边的分割线
                        divider.setBounds(bounds.right - space, bounds.top, bounds.right, bounds.bottom)
                        // The first column puts the whole space band on the right and the last
                        // column puts it on the left, matching offsets 0/space and space/0 from
                        // getItemOffsets; with one span, space is 0 and this band is empty.
                        divider.draw(canvas)
                    } else if ((i + 1) % spanCount == 0) { // 最后一个
                        //绘制左边分割线
                        divider.setBounds(bounds.left, bounds.top, bounds.left + space, bounds.bottom)
                        divider.draw(canvas)
                    } else {
                        // The bands match this column's offsets from getItemOffsets.
                        val leftBand = (spacing - space) * (i % spanCount)
                        //绘制左边分割线
                        divider.setBounds(bounds.left, bounds.top, bounds.left + leftBand, bounds.bottom)
                        divider.draw(canvas)

                        // 绘制右边的分割线
                        divider.setBounds(bounds.right - (space - leftBand), bounds.top, bounds.right, bounds.bottom)
                        divider.draw(canvas)
                    }

                    //最后一个子项且所在行未排满
                    if (i == count - 1 && ((i + 1) % spanCount != 0)) {
                        // 右侧分割线
                        divider.setBounds(bounds.right, bounds.top, bounds.right + space, bounds.bottom)
                        // Drawn outside bounds, to the right of the last attached child when its
                        // row is short.
                        divider.draw(canvas)
                    }
                }
            }
        }

        canvas.restore()
    }
}
