/*
 * Decides how DiffUtil matches and refreshes rows of a mixed search results list. areItemsTheSame
 * treats two rows as the same only when both have one of the listed types and are equal by ==.
 * areContentsTheSame, which DiffUtil consults only for rows already judged the same, then compares
 * one narrower field per type or returns true outright. Rows of different types, or of types not
 * listed, never match and are handled as a removal plus an insertion.
 */
package ui.listeners

import android.annotation.SuppressLint
import app.diff2.ItemDiffCallback
import app.home2.CategoryPreviewData
import app.search.model.SearchBrand
import app.search.model.SearchSectionHeader
import app.ui.catalog2.CarouselAnalyticsTracker
import app.ui.catalog2.CarouselAnalyticsEvent
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.ProductShortData

class SearchItemDiffCallback : ItemDiffCallback<Any>() {

    /**
     * Silences Android lint's DiffUtilEquals check on the == comparisons below.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean =
        when {
            // TextSearchEmptyItem is a data class, so a changed query, such as "shoe" to "shoes",
            // counts as a different item.
            oldItem is TextSearchEmptyItem && newItem is TextSearchEmptyItem -> oldItem == newItem

            oldItem is BrandsCarouselItem && newItem is BrandsCarouselItem -> oldItem == newItem

            oldItem is EditCarouselItem && newItem is EditCarouselItem -> oldItem == newItem

            oldItem is CarouselAnalyticsTracker && newItem is CarouselAnalyticsTracker -> oldItem == newItem
            oldItem is CarouselAnalyticsEvent && newItem is CarouselAnalyticsEvent -> oldItem == newItem

            oldItem is SearchBrand && newItem is SearchBrand -> oldItem == newItem

            oldItem is SearchSectionHeader && newItem is SearchSectionHeader -> oldItem == newItem

            oldItem is CategoryPreviewData && newItem is CategoryPreviewData -> oldItem == newItem

            oldItem is BrandData && newItem is BrandData -> oldItem == newItem

            oldItem is ProductShortData && newItem is ProductShortData -> oldItem == newItem

            oldItem is UserRepositoryHolder && newItem is UserRepositoryHolder -> oldItem == newItem
            else -> false
        }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean =
        when {
            // True because the equality in areItemsTheSame already compared its only field, query.
            oldItem is TextSearchEmptyItem && newItem is TextSearchEmptyItem -> true

            // Only the title is compared; other fields of brandCarouselData are not checked here.
            oldItem is BrandsCarouselItem && newItem is BrandsCarouselItem ->
                oldItem.brandCarouselData.title == newItem.brandCarouselData.title

            oldItem is EditCarouselItem && newItem is EditCarouselItem ->
                oldItem.editCarouselData.title == newItem.editCarouselData.title

            oldItem is CarouselAnalyticsTracker && newItem is CarouselAnalyticsTracker -> true
            oldItem is CarouselAnalyticsEvent && newItem is CarouselAnalyticsEvent ->
                oldItem.id == newItem.id

            oldItem is SearchBrand && newItem is SearchBrand -> oldItem.id == newItem.id

            oldItem is SearchSectionHeader && newItem is SearchSectionHeader -> true

            // Categories count as unchanged while their slug matches.
            oldItem is CategoryPreviewData && newItem is CategoryPreviewData ->
                oldItem.slug == newItem.slug

            oldItem is BrandData && newItem is BrandData -> oldItem.id == newItem.id

            oldItem is ProductShortData && newItem is ProductShortData ->
                oldItem.productId == newItem.productId

            // Both the suggestion type and the slug must match for the row to count as unchanged.
            oldItem is UserRepositoryHolder && newItem is UserRepositoryHolder ->
                (oldItem.suggestion.type == newItem.suggestion.type) &&
                        (oldItem.suggestion.slug == newItem.suggestion.slug)
            else -> false
        }
}
