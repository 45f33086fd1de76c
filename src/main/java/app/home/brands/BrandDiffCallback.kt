/*
 * Decides, for list diffing, whether two home-page items are the same entry and whether their
 * contents changed. Both methods test the pair against one type at a time, in this order:
 * promotion banner, new-products carousel, meet-brand item, then any BaseListItem. When the two
 * items share none of these types, the base callback decides. Contents are always compared with
 * equals. Identity uses equals for banners, position for carousels and other list items, and the
 * card link for meet-brand items.
 */
package app.home.brands

import android.annotation.SuppressLint
import app.diff2.ItemDiffCallback
import app.home2.BaseListItem
import app.home2.HomePageNewProductsCarouselItem
import app.home2.HomePagePromotionBannerItem
import app.home2.PavilionHomePageMeetBrandItem

internal class BrandDiffCallback : ItemDiffCallback<Any>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is HomePagePromotionBannerItem && newItem is HomePagePromotionBannerItem -> {
                oldItem == newItem
            }
            oldItem is HomePageNewProductsCarouselItem && newItem is HomePageNewProductsCarouselItem -> {
                oldItem == newItem
            }
            oldItem is PavilionHomePageMeetBrandItem && newItem is PavilionHomePageMeetBrandItem -> {
                oldItem == newItem
            }
            oldItem is BaseListItem && newItem is BaseListItem -> {
                oldItem == newItem
            }
            else -> super.areContentsTheSame(oldItem, newItem)
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is HomePagePromotionBannerItem && newItem is HomePagePromotionBannerItem -> {
                oldItem == newItem
            }
            oldItem is HomePageNewProductsCarouselItem && newItem is HomePageNewProductsCarouselItem -> {
                // Carousels keep their identity by their place on the page, so changed products
                // rebind the row instead of replacing it.
                oldItem.position == newItem.position
            }
            // Two meet-brand items with the same card link count as one entry even if their
            // products differ, so areContentsTheSame then decides whether the row rebinds.
            oldItem is PavilionHomePageMeetBrandItem && newItem is PavilionHomePageMeetBrandItem -> {
                oldItem.data.card.link == newItem.data.card.link
            }
            // Any two BaseListItems with equal position match here, even when they are different
            // subclasses.
            oldItem is BaseListItem && newItem is BaseListItem -> {
                oldItem.position == newItem.position
            }
            else -> super.areItemsTheSame(oldItem, newItem)
        }
    }

}
