/*
 * Sets spacing around rows of a recycler view whose list comes from an async differ. Product cells
 * get half spacing above and below, plus a wide outer edge and a narrow inner edge that alternate
 * between the two columns. Brand rows get only vertical spacing, and any other item type gets no
 * offsets.
 */
package app.shop.favourites

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import app.product.details.CatalogItem
import app.adapters.AsyncDelegationAdapter
import com.dratero.shop.core.model.remote.BrandData
import favourites.FavouriteProductItem

class CatalogSpacingDecoration(
    private val catalogAdapter: AsyncDelegationAdapter<Any>,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val currentList = catalogAdapter.differ.currentList
        // Returns without offsets when the view is no longer tied to an adapter position.
        if (position == NO_POSITION || currentList == null) return
        when (currentList[position]) {
            is FavouriteProductItem -> {
                // stubCount counts CatalogItem entries before the first product so that column
                // parity starts at that product. For example, with two catalog items at 0 and 1, a
                // product at position 2 gives (2 - 2) % 2 = 0 and lands in the left column.
                val firstItemPosition = currentList.indexOfFirst { it is FavouriteProductItem }
                val stubCount =
                    if (firstItemPosition == NO_POSITION || firstItemPosition == 0) 0
                    else currentList.take(firstItemPosition).filterIsInstance<CatalogItem>().size
                with(outRect) {
                    top = spacing / 2
                    bottom = spacing / 2
                    // With spacing 16, an odd offset gives right = 16 and left = 4, the right
                    // column, and an even offset gives left = 16 and right = 4.
                    if (((position - stubCount) % 2 != 0)) {
                        right = spacing
                        left = spacing / 4
                    } else {
                        right = spacing / 4
                        left = spacing
                    }
                }
            }
            is BrandData -> {
                outRect.bottom = spacing / 2
                outRect.top = spacing / 2
            }
        }
    }
}
