/*
 * Spaces the ProductShortData cells of a product grid that alternates left and right columns. Each
 * cell gets the small margin above and below, the large margin on its outer side and half of it on
 * the inner side, so two neighbours together leave one large gap. The column comes from the parity
 * of the item's position after subtracting the ProductDetailsItem entries before the first
 * product. All other items get no offsets.
 */
package app.ui.catalog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.product.details.ProductDetailsItem
import app.util.getDimensionPixelSize2
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.ProductShortData

class ProductSpacingDecoration(
    private val adapter: ItemListAdapter<Any>,
) : RecyclerView.ItemDecoration() {

    private val largeSpacingRes: Int =
        R.dimen.margin_16
    private val smallSpacingRes: Int =
        R.dimen.margin_12

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Returns -1 for a view that is being removed, which is not an index into the list.
        val position = parent.getChildAdapterPosition(view)
        val list = adapter.differ.currentList
        // A null list or a non-product item returns here without touching outRect.
        if (list?.getOrNull(position) !is ProductShortData) return

        val largeSpacing = view.context.getDimensionPixelSize2(largeSpacingRes)
        val smallSpacing = view.context.getDimensionPixelSize2(smallSpacingRes)
        val firstProductIdx = list.indexOfFirst { it is ProductShortData }
        // Items before the first product that shift the left/right column parity
        val headerCount = if (firstProductIdx == -1 || firstProductIdx == 0) {
            0
        } else {
            list.take(firstProductIdx).filterIsInstance<ProductDetailsItem>().size
        }

        outRect.top = smallSpacing
        outRect.bottom = smallSpacing

        // position holds a product, so it is at least firstProductIdx, and headerCount is at most
        // that; the difference is never negative. Example: with one ProductDetailsItem at 0 and
        // products from 1, position 1 gives 0 (left column: large left, half right), and position
        // 2 gives 1 (right column).
        val isOddIndex = (position - headerCount) % 2 != 0
        if (isOddIndex) {
            outRect.right = largeSpacing
            outRect.left = largeSpacing / 2
        } else {
            outRect.right = largeSpacing / 2
            outRect.left = largeSpacing
        }
    }
}
