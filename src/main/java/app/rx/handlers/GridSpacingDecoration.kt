/*
 * Adds spacing around product cells in the two-column text search list. Rows that are not
 * products, such as a leading banner, keep zero insets and do not shift the column count.
 */
package app.rx.handlers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment

class GridSpacingDecoration(
    val fragment: TextSearchFragment,
    val horizontalSpacing: Int,
    val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == RecyclerView.NO_POSITION) return

        // Only ProductShortData items get offsets, and every other row returns early.
        if (fragment.searchAdapter.items?.get(itemPosition) !is ProductShortData) {
            return
        }
        val firstProductIndex = fragment.searchAdapter.items.indexOfFirst { it is ProductShortData }

        // Parity counts from the first product, so leading non-product rows don't flip the
        // columns. With products starting at index 1, item 1 is column 0 and item 2 is column 1.
        val adapterPositionWithoutBanner = itemPosition - firstProductIndex

        val column = adapterPositionWithoutBanner % 2

        // The outer edge gets full spacing and the inner edge gets half, so two neighbours
        // together leave one full gap. A spacing of 16 gives column 0 left 16 and right 8.
        if (column == 0) {
            outRect.right = horizontalSpacing / 2
            outRect.left = horizontalSpacing
        } else {
            outRect.right = horizontalSpacing
            outRect.left = horizontalSpacing / 2
        }
        outRect.bottom = verticalSpacing
    }
}
