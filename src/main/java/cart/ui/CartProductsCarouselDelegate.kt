/*
 * Shows a titled horizontal product carousel as a single row of the cart list. Each holder wires
 * the carousel's add and favourite callbacks once, when it is created. On each bind it updates the
 * products and the click and scroll-stop handlers, then restores saved scroll state keyed by
 * product ids. As a ProductShortSource the holder also offers load, which VisibleCartItemsConsumer
 * calls when the row becomes visible.
 */
package cart.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.data.sources.ProductShortSource
import app.di.providers.BindingViewHolder
import app.ui.binding.CartProductsCarouselBinding
import app.util.layoutInflater
import app.util.restoreRecyclerViewState
import com.dratero.shop.core.model.remote.ProductShortData
import io.reactivex.rxjava3.core.Single

class CartProductsCarouselDelegate(
    val parentState: Bundle,
    val onProductClick: (CartListDiffResult, ProductShortData, Int) -> Unit,
    val onFavouriteClickListener: (ProductShortData) -> Unit,
    val onAddItemClickListener: (ProductShortData, Int) -> Unit,
    val carouselListener: (CartProductsCarouselItem, RecyclerView) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>) = items[position] is CartProductsCarouselItem

    override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as CartProductsCarouselDelegate.ProductsCarouselViewHolder)
            .bind(items[position] as CartProductsCarouselItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ProductsCarouselViewHolder(
            CartProductsCarouselBinding.inflate(parent.layoutInflater, parent, false)
        )
    }

    inner class ProductsCarouselViewHolder(val binding: CartProductsCarouselBinding) :
        BindingViewHolder<CartProductsCarouselItem>(binding), ProductShortSource {

        /**
         * These two callbacks don't depend on the bound item, so they are set once per holder
         * instead of on every bind.
         */
        init {
            with(binding.productsCarouselView) {
                onAddItemClickListener = this@CartProductsCarouselDelegate.onAddItemClickListener
                onFavouriteClickListener = this@CartProductsCarouselDelegate.onFavouriteClickListener
            }
        }

        override fun bind(item: CartProductsCarouselItem) {
            binding.productsCarouselTitle.text = item.title
            with(binding.productsCarouselView) {
                // The joined id strings are compared: "1, 2" against "1, 2, 3" differ, so true
                // goes to CarouselScrollAction, while the same ids in the same order give false.
                val currentProductsIds = products.joinToString { it.id }
                val newProductsHasSameData = currentProductsIds == item.products.joinToString { it.id }
                val scrollAction = CarouselScrollAction(!newProductsHasSameData, this@ProductsCarouselViewHolder.binding)
                productsAdapter.updateItems(item.products, scrollAction)
                // The item-specific handlers are replaced on each bind, so clicks and scroll stops
                // report the carousel item now shown.
                onItemClickListener = ProductCarouselClickHandler(this@CartProductsCarouselDelegate, item)
                onCarouselScrollStoppedListener = { carouselListener(item, it) }

                // The key embeds the new product ids, so each distinct product list keeps its own
                // saved scroll position in parentState.
                val visibleItemsIds = item.products.joinToString { it.id }
                this@ProductsCarouselViewHolder.restoreRecyclerViewState(
                    parentState,
                    "CART_PRODUCTS_CAROUSEL_STATE_%s".format(visibleItemsIds)
                )
            }
        }

        /**
         * fromCallable defers running ProductsCarouselLoader until the Single is subscribed.
         */
        override fun load(): Single<List<ProductShortData>> {
            return Single.fromCallable(ProductsCarouselLoader(this))
        }
    }
}
