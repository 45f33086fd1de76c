/*
 * Describes the filter choices a catalog response can offer: facet lists, a price range, genders,
 * promotions, scores and discount buckets. Every field is nullable, so any filter group may be
 * absent.
 */
package algolia

import com.dratero.shop.core.model.GenderType

data class AlgoliaProductCatalogFiltersData(
    val categories: List<AlgoliaFilterCategoryData>?,
    val brands: List<AlgoliaFilterBrandData>?,
    val sizes: List<AlgoliaFilterSizeData>?,
    val colors: List<AlgoliaFilterColorData>?,
    val minPrice: Float?,
    val maxPrice: Float?,
    val patterns: List<AlgoliaFilterPatternData>?,
    val genders: List<GenderType>?,
    val promotionFilters: List<AlgoliaPromotionFilterLabelData>?,
    val goodOnYouScore: List<AlgoliaFilterGoodOnYouScoreData>?,
    val discountBuckets: List<AlgoliaFilterDiscountBucketData>?,
)

/**
 * Lets callers use the shorter ProductCatalogFiltersData name for the same class.
 */
typealias ProductCatalogFiltersData = AlgoliaProductCatalogFiltersData
