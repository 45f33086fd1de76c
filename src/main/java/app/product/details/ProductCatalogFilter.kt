/*
 * Holds one catalog query's filter state: catalog kind, sort order, selection lists and price
 * bounds, with mutable fields that callers change in place; activeFilterCount reduces the
 * selections to one count.
 */
package app.product.details

import app.dispatch3.SortOption
import app.home2.FilterBrandData
import app.home2.FilterCategoryData
import app.home2.FilterColor
import app.home2.FilterDiscountBucketData
import app.home2.FilterGoodOnYouScoreData
import app.home2.FilterLabelData
import app.home2.FilterPatternData
import app.home2.FilterSizeData
import app.home2.ProductCatalogData
import com.dratero.shop.catalog.presentation.filters.CatalogFilter
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.CurrencyData

data class ProductCatalogFilter(
    val type: CatalogFilter,
    val sortBy: SortOption,
    var brands: List<FilterBrandData>? = null,
    var categories: List<FilterCategoryData>? = null,
    var sizes: List<FilterSizeData>? = null,
    var colors: List<FilterColor>? = null,
    var patterns: List<FilterPatternData>? = null,
    var selectedMinPrice: Int? = null,
    var selectedMaxPrice: Int? = null,
    var absoluteMinPrice: Int? = null,
    var absoluteMaxPrice: Int? = null,
    var shopType: GenderType,
    var label: FilterLabelData? = null,
    var goodOnYouScores: List<FilterGoodOnYouScoreData>? = null,
    var discount: FilterDiscountBucketData? = null
) {
    /**
     * Set once from the constructor's sortBy. Being declared in the body, it and the vars below
     * are outside equals, hashCode and copy, so copy() resets loadState, currency and
     * defaultConfig.
     */
    val initialSortBy: SortOption = sortBy
    var loadState: LoadState? = null
    var currency: CurrencyData? = null
    var defaultConfig: ProductCatalogData = ProductCatalogData.EMPTY

    /**
     * Each list adds its size, and a null list adds zero. The price range adds one whichever bound
     * is set, and discount adds one; label and absolute prices are not counted. For example, 2
     * categories, 3 sizes, only a max price and a discount give 2+3+1+1 = 7.
     */
    fun activeFilterCount(): Int {
        var count = categories?.size ?: 0
        
        // Brand selections are not counted for brand catalogs
        if (type !is CatalogFilter.BrandFilters) {
            brands?.let { count += it.size }
        }
        sizes?.let { count += it.size }
        colors?.let { count += it.size }
        patterns?.let { count += it.size }
        
        if (selectedMinPrice != null || selectedMaxPrice != null) {
            count++
        }
        goodOnYouScores?.let { count += it.size }
        if (this.discount != null) {
            count++
        }
        return count
    }
}
