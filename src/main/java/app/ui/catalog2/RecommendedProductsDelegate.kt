/*
 * Turns each RecommendedProductsItem into a full-width ProductsCarouselView. bindItem sets the
 * title, subtitle and products, shows a view-all arrow only for collection targets, and attaches
 * listener objects built for each item that pass the item back to the constructor callbacks.
 * Scroll state is restored from parentState by carouselId after binding. Each holder can also act
 * as a ProductShortSource and returns the carousel's visible products lazily through a Single.
 */
package app.ui.catalog2

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.catalog.brands.PopularBrandsCallback
import app.data.sources.ProductShortSource
import app.util.restoreRecyclerViewState
import com.dratero.shop.core.model.PdpCarouselTargetType
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView
import com.dratero.shop.core.presentation.widgets.SectionHeader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class RecommendedProductsDelegate(
    val parentState: Bundle,
    val onItemClickListener: (RecommendedProductsItem, ProductShortData, Int) -> Unit,
    val onFavouriteClickListener: (ProductShortData) -> Unit,
    val onViewAllClickListener: (RecommendedProductsItem) -> Unit,
    val onCarouselScrollStoppedListener: (RecommendedProductsItem, RecyclerView) -> Unit
) : AdapterDelegate<List<Any>>() {

    /** The view-all listener under the name that ProductSelectListener calls. */
    @JvmField
    val onProductSelected: (RecommendedProductsItem) -> Unit = onViewAllClickListener

    /** The scroll listener under the name that PopularBrandsCallback calls. */
    val onScrollStopped: (RecommendedProductsItem, RecyclerView) -> Unit
        get() = onCarouselScrollStoppedListener

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is RecommendedProductsItem
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ProductsCarouselView(parent.context)
        // The carousel spans the list's width: its header and products are laid out against it.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CarouselViewHolder(view)
    }

    override fun bindItem(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as RecommendedProductsItem
        (holder as CarouselViewHolder)
        (holder.itemView as ProductsCarouselView).apply {
            setTitle(item.title)
            setSubtitle(item.subtitle)

            val targetType = item.targetType
            val targetLink = item.targetLink

            // Both branches set the header listener, because holders are recycled and a previous
            // item's view-all click would otherwise stay attached. For example, a Collection
            // target whose link is only spaces counts as blank, so view-all is hidden.
            if (targetType == PdpCarouselTargetType.Collection && targetLink != null && !targetLink.isBlank()) {
                binding.sectionHeader.setViewAllButton(SectionHeader.ViewAllStyle.Arrow)
                binding.sectionHeader.setOnClickListener(ProductSelectListener(this@RecommendedProductsDelegate, item))
                setIsViewAllVisible(true)
            } else {
                binding.sectionHeader.setOnClickListener(null)
                setIsViewAllVisible(false)
            }

            setProducts(item.data)
            // A new invoker on each bind ties product clicks to this item, so the outer listener
            // learns which carousel the product came from.
            onItemClickListener = ProductClickInvoker(this@RecommendedProductsDelegate, item)
            onFavouriteClickListener = this@RecommendedProductsDelegate.onFavouriteClickListener
            // Scroll-stop events also go through an object built with this item, so they report
            // the carousel that is currently bound.
            onCarouselScrollStoppedListener =
                PopularBrandsCallback(1, this@RecommendedProductsDelegate, item)
        }

        // The state is looked up by carouselId and restored only after the new products have been
        // set.
        holder.restoreRecyclerViewState(parentState, item.carouselId)
    }

    inner class CarouselViewHolder(view: ProductsCarouselView) : RecyclerView.ViewHolder(view),
        ProductShortSource {
        
        /**
         * SingleFromCallable defers the work: getVisibleProducts runs when the Single is
         * subscribed to, not when load is called. onAssembly applies any registered RxJava
         * assembly hook.
         */
        override fun load(): Single<Any> {
            return RxJavaPlugins.onAssembly(SingleFromCallable(CarouselViewCallable(this@CarouselViewHolder)))
        }

    }

}

/** The delegate under the name that PopularBrandsCallback casts to. */
typealias CarouselScrollHandler = RecommendedProductsDelegate
