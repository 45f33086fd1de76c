/*
 * Handles a batch of visible cart rows. For each empty-cart or carousel item it finds that row's
 * view holder. If the holder is a ProductShortSource, the fragment gets the item together with the
 * holder's load Single.
 */
package cart.ui

import androidx.recyclerview.widget.RecyclerView
import app.data.sources.ProductShortSource
import app.brands.BrandsSectionItem
import app.util.getBaseAdapter
import com.dratero.shop.cart.presentation.cart.CartFragment
import io.reactivex.rxjava3.functions.Consumer

class VisibleCartItemsConsumer(
    val recyclerView: RecyclerView,
    val fragment: CartFragment
) : Consumer<List<BrandsSectionItem>> {

    override fun accept(visibleItems: List<BrandsSectionItem>) {
        val currentList = recyclerView.getBaseAdapter().differ.getCurrentList()
        for (item in visibleItems) {
            // indexOf relies on item equality against the adapter's current list.
            val position = currentList.indexOf(item)
            if (item is CartEmptyViewItem) {
                (recyclerView.findViewHolderForAdapterPosition(position) as? ProductShortSource)?.also { delegate ->
                    fragment.onEmptyCartItemVisible(item, delegate.load())
                }
            } else if (item is CartProductsCarouselItem) {
                (recyclerView.findViewHolderForAdapterPosition(position) as? ProductShortSource)?.also { delegate ->
                    fragment.onProductsCarouselVisible(item, delegate.load())
                }
            }
        }
    }
}
