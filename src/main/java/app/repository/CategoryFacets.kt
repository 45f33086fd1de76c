package app.repository

import algolia.AlgoliaFilterCategoryData
import app.home2.FilterCategoryData
import app.shop.AlgoliaCategoryMapper

/**
 * The category facets that the search service returns, as the filter categories that the
 * category lists show; order is kept, and no facet carries a colour.
 */
fun AlgoliaCategoryMapper.toCategories(facets: List<AlgoliaFilterCategoryData>): List<FilterCategoryData> =
    facets.map { FilterCategoryData(it.slug, it.name, it.parentSlug, null, it.categoryPageId) }
