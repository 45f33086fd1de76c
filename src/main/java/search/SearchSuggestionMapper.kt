/*
 * Maps one Rx input in one of two ways, chosen by kind. Kind 1 turns search data into
 * SearchResults for the query in second, with products mapped by the AlgoliaProductMapper in
 * first. Any other kind adds the FavouriteBrand in second to the FavouritesManager in first,
 * stamped with the saved favourite's id and time. If the types passed do not match the kind, the
 * casts throw ClassCastException.
 */
package search

import algolia.SearchResultsData
import app.favourites2.FavouritesManager
import app.home2.FavouriteShortData
import app.listing.FavouriteBrand
import app.search.model.SearchResults
import app.search.model.SearchSuggestion
import app.shop.AlgoliaProductMapper
import com.dratero.shop.core.model.remote.search.SearchSuggestionType
import io.reactivex.rxjava3.functions.Function

/**
 * Shared callback implementation; [kind] selects which mapping [apply] runs,
 * applied to search results or to a favourite brand.
 */
class SearchSuggestionMapper(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        return when (kind) {
            1 -> {
                val result = input as SearchResultsData
                val searchProductsMapper = first as AlgoliaProductMapper
                val query = second as String
                val products = searchProductsMapper.toSearchProducts(result.products)
                // A suggestion whose type code matches no SearchSuggestionType entry is dropped,
                // so there may be fewer suggestions than in the input.
                SearchResults(
                    query = query,
                    suggestions = result.suggestions.mapNotNull { data ->
                        val type = SearchSuggestionType.entries.firstOrNull { it.code == data.type } ?: return@mapNotNull null
                        // An empty parent path becomes null, so an empty string and null look the
                        // same downstream.
                        val parentPath = data.parentPath?.takeIf { it.isNotEmpty() }
                        SearchSuggestion(
                            id = data.id,
                            query = data.query,
                            type = type,
                            entityId = data.entityId,
                            slug = data.slug,
                            url = data.url,
                            parentPath = parentPath
                        )
                    },
                    products = products,
                    totalProductsCount = result.totalProductsCount,
                    metadata = result.metadata
                )
            }
            else -> {
                val result = input as FavouriteShortData
                val favouritesManager = first as FavouritesManager
                val brand = second as FavouriteBrand
                // copy keeps every other field of brand. The result of addFavouriteBrand becomes
                // the mapped value.
                favouritesManager.addFavouriteBrand(
                    brand.copy(favouriteItemId = result.id, createdAt = result.createdAt),
                    true
                )
            }
        }
    }
}
