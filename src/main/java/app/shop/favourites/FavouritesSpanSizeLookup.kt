/*
 * Makes product cells one span wide and every other row two spans wide in the favourites grid,
 * reading item types from the adapter's current differ list.
 */
package app.shop.favourites

import androidx.recyclerview.widget.GridLayoutManager
import com.dratero.shop.favourites.presentation.FavouritesGridLayoutManager
import favourites.FavouriteProductItem

class FavouritesSpanSizeLookup(private val manager: FavouritesGridLayoutManager) :
    GridLayoutManager.SpanSizeLookup() {

    /**
     * The position must lie inside the differ's current list, or the indexing throws.
     */
    override fun getSpanSize(position: Int): Int {
        val currentList = manager.catalogAdapter.differ.currentList
        return when (currentList[position]) {
            is FavouriteProductItem -> 1
            else -> 2
        }
    }
}
