package app.repository

import app.dispatch3.Language
import app.listing.Category
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchCategoryData
import java.util.concurrent.Callable

/**
 * Stores a category that the search service found in the local category store, in this language,
 * and returns it. Its page id is the longest (most specific) of the category's page ids, as the
 * category sync keeps it; a category without one fails, for the caller's fallback.
 */
class TextSearchView(
    private val repository: CategoryDetailRepository,
    private val data: AlgoliaSearchCategoryData,
    private val language: Language,
) : Callable<Category> {
    override fun call(): Category {
        val pageId = requireNotNull(data.categoryPageId.maxByOrNull { it.length }) {
            "Category without a page id: ${data.slug}"
        }
        val category = Category(data.objectId, data.slug, data.title, pageId, language.code)
        repository.localStore.dao.insert(category)
        return category
    }
}
