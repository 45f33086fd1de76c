package app.shop.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.adapters.DelegationManager
import app.ui.catalog2.CatalogItemLayout
import app.ui.catalog2.ProductItemDelegate
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView

/**
 * Fills a products carousel's adapter with its product card delegate: cards [width] pixels wide
 * (the carousel worked the width out from its [size]), whose clicks and favourite taps go to the
 * listeners set on [view].
 */
class CarouselDelegateRegistrar(
    private val width: Float,
    val size: CatalogItemLayout.Size,
    val isFreeSizeAvailable: Boolean,
    private val view: ProductsCarouselView,
) : (DelegationManager<List<ProductShortData>>) -> Unit {

    override fun invoke(manager: DelegationManager<List<ProductShortData>>) {
        val cards = ProductItemDelegate(
            onItemClicked = { product, position -> view.onItemClickListener?.invoke(product, position) },
            onFavouriteClicked = { product -> view.onFavouriteClickListener?.invoke(product) },
            onEndReached = null,
        )
        manager.addDelegate(SizedCardDelegate(cards, width.toInt()))
    }

    /** Hands each call on to [cards], giving every card it makes the carousel's item width. */
    private class SizedCardDelegate(
        private val cards: ProductItemDelegate,
        private val width: Int,
    ) : AdapterDelegate<List<ProductShortData>>() {

        override fun matchesItem(position: Int, itemData: List<ProductShortData>): Boolean =
            cards.matchesItem(position, itemData)

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            cards.createViewHolder(parent).also {
                it.itemView.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

        override fun bindItem(
            data: List<ProductShortData>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>,
        ) = cards.bindItem(data, position, holder, payloads)
    }
}
