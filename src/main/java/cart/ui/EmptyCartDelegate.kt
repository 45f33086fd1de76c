/*
 * An adapter delegate that shows CartEmptyViewItem rows as a title above a product carousel. The
 * delegate holds the listeners. Each view holder sets the add and favourite listeners once, when
 * it is created. On every bind it sets the listeners that depend on the item, through
 * CallbackAdapter type 0 and ProductClickHandler, and these call back into the delegate's
 * scrollStoppedListener and itemClickListener with the bound item. The carousel's scroll position
 * is restored from parentState under a key built from the product list.
 */
package cart.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.banner.ItemMapper
import app.callables.ViewHolderStateCallable
import app.data.sources.ProductShortSource
import app.di.providers.BindingViewHolder
import app.graphql.ModelMapper2
import app.graphql.ResponseParser2
import app.ui.binding2.ProductsCarouselBinding
import app.util.layoutInflater
import app.util.restoreRecyclerViewState
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.ProductShortData
import io.reactivex.rxjava3.core.Single

internal class EmptyCartDelegate(
    val parentState: Bundle,
    val itemClickListener: (CartEmptyViewItem, ProductShortData, Int) -> Unit,
    val addItemClickListener: (ProductShortData, Int) -> Unit,
    val favouriteClickListener: (ProductShortData) -> Unit,
    val scrollStoppedListener: (CartEmptyViewItem, RecyclerView) -> Unit
) :
    AdapterDelegate<List<Any>>() {
    /**
     * Assumes matchesItem returned true for this position and that createViewHolder built the
     * holder; otherwise the casts throw ClassCastException.
     */
    override fun bindItem(
        items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
    ) {
        (holder as EmptyCartViewHolder).bind(items[position] as CartEmptyViewItem)
    }

    override fun matchesItem(position: Int, items: List<Any>): Boolean =
        items[position] is CartEmptyViewItem

    /**
     * attachToRoot is false because the RecyclerView attaches the view itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        EmptyCartViewHolder(
            ProductsCarouselBinding.bind(
                parent.layoutInflater.inflate(
                    R.layout.item_empty_cart,
                    parent,
                    false
                )
            )
        )

    inner class EmptyCartViewHolder(val binding: ProductsCarouselBinding) :
        BindingViewHolder<CartEmptyViewItem>(binding), ProductShortSource {
        // The holder's state is captured only when the returned Single is subscribed to; the 1 is
        // passed to ViewHolderStateCallable as given.
        override fun load(): Single<*> = Single.fromCallable(ViewHolderStateCallable(this, 1))

        // These two listeners do not depend on the item, so they are set once per holder, not on
        // every bind.
        init {
            binding.carouselView.run {
                onAddItemClickListener = addItemClickListener
                onFavouriteClickListener = favouriteClickListener
            }
        }

        override fun bind(item: CartEmptyViewItem) {
            binding.run {
                textView.text = item.title
                // Compares joined strings of the products the carousel currently shows with those
                // of the incoming item; the flag is true when the count or any product's string
                // differs, and false for the same list in the same order.
                val hasItemsChanged = carouselView.products.joinToString { ItemMapper(6)(it) as CharSequence } !=
                        item.products.joinToString { ResponseParser2(6)(it) as CharSequence }
                // The change flag and the binding go to ScrollToTopAction, which is passed to
                // updateItems as its callback.
                val updateCallback = ScrollToTopAction(hasItemsChanged, this)
                carouselView.productsAdapter.updateItems(item.products, updateCallback)
                // Reassigned on each bind so that a recycled holder reports the item it is
                // currently showing, not an earlier one.
                carouselView.onCarouselScrollStoppedListener = CallbackAdapter(0, this@EmptyCartDelegate, item)
                carouselView.onItemClickListener = ProductClickHandler(this@EmptyCartDelegate, item)
                // The key embeds the joined product strings, so each distinct product list saves
                // and restores its own carousel state.
                this@EmptyCartViewHolder.restoreRecyclerViewState(
                    this@EmptyCartDelegate.parentState,
                    "EMPTY_VIEW_CAROUSEL_STATE_%s".format(item.products.joinToString { ModelMapper2(6)(it) as CharSequence })
                )
            }
        }
    }
}
