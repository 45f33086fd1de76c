/*
 * Variant of the products carousel delegate for HomePageNewProductsCarouselItem rows. It reuses
 * the base view holder and product binding but replaces bindCarousel, so the row always uses the
 * carousel's own header, falls back to a default subtitle, and shows view-all only when a view-all
 * title exists.
 */
package app.commands

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.presentation.view.CarouselSectionBinding
import com.dratero.shop.R
import app.home2.HomePageNewProductsCarouselItem
import com.dratero.shop.core.model.remote.HomePageProductsCarouselItem
import com.dratero.shop.core.model.remote.ProductShortData

class ProductsCarouselDelegate(
    parentState: Bundle,
    val defaultSubtitle: String,
    onProductClick: (HomePageProductsCarouselItem, ProductShortData, Int) -> Unit,
    onFavouriteClick: (ProductShortData) -> Unit,
    onViewAllClick: (HomePageProductsCarouselItem) -> Unit,
    onCarouselScroll: (HomePageProductsCarouselItem, RecyclerView) -> Unit,
) : BaseProductsCarouselDelegate(parentState, onProductClick, onFavouriteClick, onViewAllClick, onCarouselScroll) {

    /**
     * The base bindItem casts the accepted item to HomePageProductsCarouselItem, so this works
     * only while HomePageNewProductsCarouselItem is of that type.
     */
    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        val homePageItem = items[position]
        return homePageItem is HomePageNewProductsCarouselItem
    }

    override fun bindCarousel(item: HomePageProductsCarouselItem, binding: CarouselSectionBinding) {
        with(binding.carouselView) {
            binding.carouselView.binding.sectionHeader.let {
                it.binding.viewAllTextView.setTextColor(
                    ContextCompat.getColor(context, R.color.black)
                )
                // The click calls onViewAllClick directly rather than through
                // ForwardingClickListener; both reach the same callback.
                it.setOnClickListener { onViewAllClick(item) }
            }
            setIsHeaderVisible(true)
            setTitle(item.data.title)
            // The fallback applies only to null; an empty or blank subtitle is passed through
            // unchanged.
            setSubtitle(item.data.subtitle ?: defaultSubtitle)
            setIsViewAllVisible(!item.data.viewAllTitle.isNullOrBlank())
        }
    }
}
