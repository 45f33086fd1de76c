package app.shop

import algolia.AlgoliaFilterCategoryData
import app.home2.FilterCategoryData
import app.repository.toCategories
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the category facets of a search into the filter categories that the category lists show,
 * through [AlgoliaCategoryMapper.toCategories]; [kind] numbers the caller's step (5: the
 * categories of a department) and does not change the mapping.
 */
class CategoryFacetsMapper(
    private val mapper: AlgoliaCategoryMapper,
    private val kind: Int
) : Function<List<AlgoliaFilterCategoryData>, List<FilterCategoryData>> {

    override fun apply(facets: List<AlgoliaFilterCategoryData>): List<FilterCategoryData> = mapper.toCategories(facets)
}
