/*
 * Tells a list diff whether two entries of a mixed home and catalog feed are the same entry and
 * whether their contents changed. Each branch handles one item type, and only when both items have
 * that type. A pair of different types, or a type not listed, gives false in both methods, so the
 * diff treats the pair as one removal plus one insertion. The identity rule differs by type: a
 * slug, an id, a position, the data, or plain type equality.
 */
package app.diff

import android.annotation.SuppressLint
import app.adapter.BaseDiffCallback
import app.banner.HomePageIterableBannersUiItem
import app.banner.HomePageIterableCardsUiItem
import app.banner.NotificationsCarouselItem
import app.home2.DepartmentItem
import app.home2.HomePageBrandsSectionUIItem
import app.home2.HomePageCategoryItem
import app.home2.HomePageNewProductsCarouselItem
import app.home2.HomePagePopularCategoriesItem
import app.home2.HomePagePromotionBannerItem
import app.ui.catalog2.CatalogItem

/**
 * classifier, populator and modifiers pass to the base class unchanged.
 */
class ItemDiffCallback(

    classifier: (Any, Any) -> Unit,
    populator: (Any, Any) -> Unit,

    modifiers: Int

) : BaseDiffCallback<Any>(classifier, populator, modifiers) {
    
    /**
     * Content equality is whatever each type's equals compares. For example, two DepartmentItems
     * with the same slug but a different value in a field that equals checks are the same item
     * with changed contents, so the row is updated rather than replaced.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        when {
            oldItem is CatalogItem && newItem is CatalogItem -> return oldItem == newItem
            oldItem is HomePagePromotionBannerItem && newItem is HomePagePromotionBannerItem -> {
                return oldItem == newItem
            }
            oldItem is DepartmentItem && newItem is DepartmentItem -> return oldItem == newItem
            oldItem is HomePageCategoryItem && newItem is HomePageCategoryItem -> return oldItem == newItem
            oldItem is HomePagePopularCategoriesItem && newItem is HomePagePopularCategoriesItem -> {
                return oldItem == newItem
            }
            oldItem is HomePageNewProductsCarouselItem && newItem is HomePageNewProductsCarouselItem -> {
                return oldItem == newItem
            }
            oldItem is HomePageBrandsSectionUIItem && newItem is HomePageBrandsSectionUIItem -> {
                return oldItem == newItem
            }
            oldItem is HomePageIterableCardsUiItem && newItem is HomePageIterableCardsUiItem -> {
                return oldItem == newItem
            }
            oldItem is NotificationsCarouselItem && newItem is NotificationsCarouselItem -> {
                return oldItem == newItem
            }
            oldItem is HomePageIterableBannersUiItem && newItem is HomePageIterableBannersUiItem -> {
                return oldItem == newItem
            }
            else -> return false
        }
    }

    /**
     * Identity uses a key per type. Two HomePagePopularCategoriesItems at position 3 count as the
     * same item even if their categories differ. A CatalogItem compared with a DepartmentItem
     * falls to the else branch and returns false.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when {
            // Any two CatalogItems count as the same item, so a change between them is handled as
            // a content update of that row.
            oldItem is CatalogItem && newItem is CatalogItem -> return true
            oldItem is HomePagePromotionBannerItem && newItem is HomePagePromotionBannerItem -> {
                return oldItem.data == newItem.data
            }
            oldItem is DepartmentItem && newItem is DepartmentItem -> return oldItem.slug == newItem.slug
            oldItem is HomePageCategoryItem && newItem is HomePageCategoryItem -> return oldItem.category.id == newItem.category.id
            oldItem is HomePagePopularCategoriesItem && newItem is HomePagePopularCategoriesItem -> return oldItem.position == newItem.position
            oldItem is HomePageNewProductsCarouselItem && newItem is HomePageNewProductsCarouselItem -> {
                return oldItem.data2.id == newItem.data2.id
            }
            // These four section types return true for any pair of the same type, so each list is
            // expected to hold at most one of each and a change only updates it.
            oldItem is HomePageIterableCardsUiItem && newItem is HomePageIterableCardsUiItem -> return true
            oldItem is NotificationsCarouselItem && newItem is NotificationsCarouselItem -> return true
            oldItem is HomePageIterableBannersUiItem && newItem is HomePageIterableBannersUiItem -> return true
            oldItem is HomePageBrandsSectionUIItem && newItem is HomePageBrandsSectionUIItem -> return true
            else -> return false
        }
    }
}
