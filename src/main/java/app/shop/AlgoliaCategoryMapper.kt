/*
 * Turns category hits from the search service into Category entities, keeping id, slug, title and
 * sale flag. The companion function takes a mapper but never reads it, and it leaves attributes
 * null on every entity.
 */
package app.shop

import entity.Category

import search.AlgoliaSearchApi

import searchmodel.AlgoliaCategoryData

class AlgoliaCategoryMapper(
    private val algoliaSearchApi: AlgoliaSearchApi
) {
    /** The search service that the category lookups query. */
    val algoliaApi: AlgoliaSearchApi get() = algoliaSearchApi

    companion object {
        fun toCategories(
            algoliaCategoryMapper: AlgoliaCategoryMapper,
            categories: List<AlgoliaCategoryData>
        ): ArrayList<Category> {
            return ArrayList(categories.map {
                Category(
                    id = it.id,
                    slug = it.slug,
                    title = it.title,
                    attributes = null,
                    onSale = it.onSale
                )
            })
        }
    }
}
