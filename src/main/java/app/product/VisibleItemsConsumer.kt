/*
 * Takes the visible BrandsSectionItem list and asks ProductFragment to load data for each carousel
 * row. Each item's adapter position is used to find its bound holder, and that holder's products
 * go with the item.
 */
package app.product

import androidx.recyclerview.widget.RecyclerView
import app.data.sources.ProductShortSource
import app.data.sources.ProductShortViewHolder
import app.brands.BrandsSectionItem
import app.ui.catalog2.CarouselAnalyticsTracker
import app.util.getBaseAdapter
import io.reactivex.rxjava3.functions.Consumer

internal class VisibleItemsConsumer(
    private val recyclerView: RecyclerView,
    private val presenter: ProductFragment
) : Consumer<List<BrandsSectionItem>> {
    override fun accept(visibleItems: List<BrandsSectionItem>) {
        val adapter = recyclerView.getBaseAdapter()
        val items = adapter.getItems()

        visibleItems
            .forEach {
                // Items that are not CarouselAnalyticsTracker are skipped.
                if (it !is CarouselAnalyticsTracker) return@forEach

                val position = items.indexOf(it)
                // The item is skipped if no holder is bound at that position or the holder is not
                // a ProductShortViewHolder.
                val brandStoresHolder: ProductShortSource = recyclerView
                    .findViewHolderForAdapterPosition(position) as? ProductShortViewHolder ?: return@forEach

                presenter.scheduleLoad(it, brandStoresHolder.getProducts())
            }
    }
}
