/*
 * Spaces the cells of a two-column grid with margin_10 above every item and no bottom offset,
 * reading the dimension for each item.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.R
import com.dratero.shop.home.presentation.categories.AllPopularCategoriesFragment

class GridSpacingDecoration(val fragment: AllPopularCategoriesFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view without an adapter position gives -1, and -1 % 2 is -1, so it takes the odd
        // branch.
        val position = parent.getChildAdapterPosition(view)
        val spacing = fragment.resources.getDimensionPixelOffset(R.dimen.margin_10)

        outRect.top = spacing

        // Two columns: the outer edge gets the full spacing, the inner edge half of it.
        if (position % 2 != 0) {
            // With spacing 20, an odd position gets left 10 and right 20, and an even one left 20
            // and right 10. Between two columns this adds up to 20.
            outRect.right = spacing
            outRect.left = spacing / 2
        } else {
            outRect.right = spacing / 2
            outRect.left = spacing
        }
    }

}
