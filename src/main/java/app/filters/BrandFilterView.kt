/*
 * Defines what a filter presenter can tell its screen to do. It shows or hides loading, error,
 * empty and content states, and displays the filter sections: genders, brands, colours, patterns,
 * sizes, discount buckets, price range and category sort options. Each section is passed its
 * options together with the current selection, so one call redraws that section completely.
 */
package app.filters

import app.di.providers.ResultView
import app.dispatch3.CategoryTree
import app.home2.FilterBrandData
import app.home2.FilterColor
import app.home2.FilterDiscountBucketData
import app.home2.FilterGoodOnYouScoreData
import app.home2.FilterPatternData
import app.home2.FilterSizeData
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.CurrencyData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * With AddToEndSingleStrategy, Moxy keeps only the latest call of each command in the view state,
 * so a re-attached view replays the most recent state of each section rather than every call made.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface BrandFilterView : ResultView {
    fun showLoading()
    fun showGenders(genders: List<GenderType>, selectedGender: GenderType)
    fun showEmptyState()
    fun hideContent()
    fun setGender(gender: GenderType)
    fun showBrands(brands: List<FilterBrandData>, selectedBrands: List<FilterBrandData>)
    fun showCategories(categories: List<FilterColor>, selectedCategories: List<FilterColor>)
    fun showError()
    fun hideLoading()
    fun showBrandsList(list: List<FilterBrandData>, selectedBrands: List<FilterBrandData>)
    fun showFilterBrands(
        brands: List<FilterGoodOnYouScoreData>,
        selectedBrands: List<FilterGoodOnYouScoreData>,
    )

    /**
     * The selected bounds are nullable, so a range can be shown with either end unselected.
     */
    fun showPriceRange(
        min: Int,
        max: Int,
        selectedMin: Int?,
        selectedMax: Int?,
        currency: CurrencyData,
    )

    fun showBrandItems(list: List<FilterPatternData>, selectedBrandItems: List<FilterPatternData>)
    fun showSortOptions(sort: CategoryTree.CategoryTreeNode?, list: List<CategoryTree.CategoryTreeNode>)
    fun showFilters(
        genders: List<FilterSizeData>,
        sortOptions: List<FilterSizeData>,
        categories: List<String>,
        needShowCancel: Boolean,
    )

    fun showCount(foundProductsCount: Int)
    fun showPosition(min: Int, max: Int)
    fun clearSelection()
    /**
     * discountFilterData is nullable, so the buckets can be shown with none of them selected.
     */
    fun showSelectedItem(buckets: List<FilterDiscountBucketData>, discountFilterData: FilterDiscountBucketData?)
}
