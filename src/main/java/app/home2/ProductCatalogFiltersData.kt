/*
 * Bundles the filter option lists and price bounds for a product catalog. Every field is nullable,
 * so callers must handle any filter group being missing.
 */
package app.home2

import com.dratero.shop.core.model.GenderType

data class ProductCatalogFiltersData(
    val categories: List<FilterCategoryData>?,
    val brands: List<FilterBrandData>?,
    val sizes: List<FilterSizeData>?,
    val colors: List<FilterColor>?,
    val minPrice: Int?,
    val maxPrice: Int?,
    val patterns: List<FilterPatternData>?,
    val genders: List<GenderType>?,
    val labels: List<FilterLabelData>?,
    val goodOnYouScores: List<FilterGoodOnYouScoreData>?,
    val discountBuckets: List<FilterDiscountBucketData>?
)
