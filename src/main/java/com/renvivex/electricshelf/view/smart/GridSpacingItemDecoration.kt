package com.renvivex.electricshelf.view.smart

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spreads `spacing` over the columns of a grid so that every item ends up the same width.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 获取当前 item 的 position 和 column 值
        val position = parent.getChildAdapterPosition(view)
        // Assumes every item spans one column and that position is a valid adapter position.
        val column = position % spanCount
        if (includeEdge) { // 如果 include_edge 属性值为 true，则为每个 item 添加上下左右的空白间隔
            // 设置 item 的左右间隔
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // 设置 item 的上下间隔
            if (position < spanCount) {
                // Only the first row gets a top gap. Every other row gets its top gap from the
                // bottom of the row above.
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else { // 如果 include_edge 属性值为 false，则不为 item 添加边缘空白间隔
            // 设置 item 的左右间隔
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // 设置 item 的上下间隔
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
