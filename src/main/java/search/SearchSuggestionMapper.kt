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
import tasks.CompletionListener
import tasks.TaskResult
import tasks.TaskSource

/**
 * Shared callback implementation; [kind] selects which mapping [apply] runs,
 * [onComplete] drops a finished task source from its tracker.
 */
class SearchSuggestionMapper(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : CompletionListener, Function<Any, Any> {

    /**
     * Kind 1 maps search results; any other kind updates a favourite brand. A first or second that
     * does not match the kind throws ClassCastException.
     */
    override fun apply(input: Any): Any {
        return when (kind) {
            1 -> {
                val result = input as SearchResultsData
                val searchProductsMapper = first as AlgoliaProductMapper
                val query = second as String
                val products = searchProductsMapper.toSearchProducts(result.products)
                // Suggestions whose type code matches no SearchSuggestionType are dropped rather
                // than failing the whole result.
                SearchResults(
                    query = query,
                    suggestions = result.suggestions.mapNotNull { data ->
                        val type = SearchSuggestionType.entries.firstOrNull { it.code == data.type } ?: return@mapNotNull null
                        // An empty parent path is stored as null, so callers only need to check
                        // for null.
                        val parentPath = data.parentPath?.takeIf { it.isNotEmpty() }
                        SearchSuggestion(
                            objectID = data.objectId,
                            query = data.query,
                            type = type,
                            entityId = data.entityId,
                            entitySlug = data.slug,
                            entityUrl = data.url,
                            parentPath = parentPath
                        )
                    },
                    products = products,
                    productsCount = result.totalProductsCount,
                    attributes = result.metadata
                )
            }
            else -> {
                // The brand is copied with the server's favourite id and creation time before
                // being passed on with true.
                val result = input as FavouriteShortData
                val favouritesManager = first as FavouritesManager
                val brand = second as FavouriteBrand
                favouritesManager.addFavouriteBrand(
                    brand.copy(favouriteItemId = result.id, createdAt = result.createdAt),
                    true
                )
            }
        }
    }

    /**
     * Here first must be the tracker and second the source. Removal from pendingSources happens
     * while holding tracker.lock.
     */
    override fun onComplete(task: TaskResult) {
        val tracker = first as PendingTaskTracker
        val source = second as TaskSource
        synchronized(tracker.lock) {
            tracker.pendingSources.remove(source)
        }
    }
}
