/*
 * Diff callback for a list of mixed home items. For four item types, identity uses a key chosen
 * per type and contents use equals; any other pair, including two items of different types, goes
 * to ItemDiffCallback with the predicates and payload value given to the constructor. Each when
 * takes its first matching branch, so if one of the specific types were also a BaseListItem, its
 * own branch would still decide.
 */
package diff

import android.annotation.SuppressLint
import app.home2.HomePageNewProductsCarouselItem
import app.home2.HomePagePromotionBannerItem
import app.home2.BaseListItem
import app.home2.PavilionHomePageMeetBrandItem
import app.diff2.ItemDiffCallback

class ChangedItemsCallback (
    contentsPredicate: (Any, Any) -> Boolean,
    itemsPredicate: ((Any, Any) -> Boolean)?,
    payloadProvider: Int,
) : ItemDiffCallback<Any>(contentsPredicate, itemsPredicate, payloadProvider) {

    /**
     * Lint is silenced because contents are compared with ==, which is equals for these types.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = when {
        oldItem is HomePagePromotionBannerItem && newItem is HomePagePromotionBannerItem -> oldItem == newItem
        oldItem is HomePageNewProductsCarouselItem && newItem is HomePageNewProductsCarouselItem -> oldItem == newItem
        oldItem is PavilionHomePageMeetBrandItem && newItem is PavilionHomePageMeetBrandItem -> oldItem == newItem
        oldItem is BaseListItem && newItem is BaseListItem -> oldItem == newItem
        else -> super.areContentsTheSame(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        // Banners match on their whole data value, so a change anywhere in data counts as a
        // different item, not a content change.
        oldItem is HomePagePromotionBannerItem && newItem is HomePagePromotionBannerItem -> oldItem.data == newItem.data
        oldItem is HomePageNewProductsCarouselItem && newItem is HomePageNewProductsCarouselItem -> oldItem.data2.id == newItem.data2.id
        // Meet-brand items match on position, e.g. old and new items both at position 2 are the
        // same item, and their contents are then compared by equals.
        oldItem is PavilionHomePageMeetBrandItem && newItem is PavilionHomePageMeetBrandItem -> oldItem.data.item.position == newItem.data.item.position
        oldItem is BaseListItem && newItem is BaseListItem -> oldItem.id == newItem.id
        else -> super.areItemsTheSame(oldItem, newItem)
    }

}
