package app.fallback

import app.home2.CategoryShortData
import app.repository.CategoryDetailRepository
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchCategoryData
import io.reactivex.rxjava3.functions.Function

/**
 * When the found category cannot be stored, it is still shown as the search service gave it, with
 * no page id.
 */
class CategoryErrorFallback(
    private val repository: CategoryDetailRepository,
    private val data: AlgoliaSearchCategoryData,
) : Function<Throwable, CategoryShortData> {
    override fun apply(error: Throwable): CategoryShortData = CategoryShortData(data.slug, data.title, null, null)
}
