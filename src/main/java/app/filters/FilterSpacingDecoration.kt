/*
 * Sets the spacing for the size grid of a SizeFilterAdapter laid out over 12 spans. Headers get no
 * insets. Size cells get half the horizontal gap on each side, except that the outer edge of the
 * first and last columns is left flush. Each cell's bottom gap depends on which row comes next.
 */
package app.filters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FilterSpacingDecoration(
    val owner: SizeFilterAdapter,
    val horizontalGap: Int,
    val verticalGap: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Must equal the layout manager's span count, or the right-edge check below never matches.
     */
    val spanCount = 12

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views that are being removed report NO_POSITION and are left without offsets.
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = layoutParams.spanIndex
        val spanSize = layoutParams.spanSize
        val item = owner.items[position]

        when (item) {
            is FilterListItem.HeaderItem -> {
                outRect.set(0, 0, 0, 0)
            }
            is FilterListItem.SizeItem -> {
                outRect.right = horizontalGap / 2
                outRect.left = horizontalGap / 2

                if (spanIndex == 0) {
                    outRect.left = 0
                }
                // For example, a cell starting at span 8 with span size 4 ends at 12, so its right
                // inset is 0.
                if (spanIndex + spanSize == spanCount) {
                    outRect.right = 0
                }
                outRect.top = 0

                // A following size cell gives horizontalGap, so the gap between rows matches the
                // gap between columns; a following header, or the end of the list, gives
                // verticalGap.
                val next = owner.items.getOrNull(position + 1) as FilterListItem?
                outRect.bottom = when (next) {
                    is FilterListItem.SizeItem -> horizontalGap
                    is FilterListItem.HeaderItem -> verticalGap
                    null -> verticalGap
                }
            }
        }
    }
}
