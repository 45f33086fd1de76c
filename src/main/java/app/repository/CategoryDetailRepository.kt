/*
 * Resolves a category by slug for the current language, trying the local store first and the
 * search service second. A stored Category is mapped straight to CategoryShortData by
 * CategoryDetailMapper. A search result is first turned into a Category by TextSearchView inside a
 * callable and then converted. If that step throws, CategoryErrorFallback supplies the value.
 * Errors from the search request itself go to PresenterCallback before any conversion.
 */
package app.repository

import app.dispatch3.Language
import app.fallback.CategoryErrorFallback
import app.home2.CategoryShortData
import app.listing.Category
import app.presentation.view.ItemBinder
import app.search.algolia.AlgoliaSearchService
import app.auth.resetpassword.PresenterCallback
import app.remoteconfig.LanguageManager
import app.shop.DatabaseDaoHolder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchCategoryData
import io.reactivex.rxjava3.functions.Function

class CategoryDetailRepository(
    val network: ItemBinder,
    val localStore: DatabaseDaoHolder,
    val languageProvider: LanguageManager
) : CategorySource {

    /**
     * Only search-service errors are handled; an error from the local lookup is not caught here
     * and reaches the subscriber.
     */
    override fun getCategory(
        slug: String,
        memberId: String
    ): Single<CategoryShortData> {
        // The language is read once per call, so the local query and the search request use the
        // same language.
        val language: Language = languageProvider.getLanguage()
        // The local category is used first; the search service is only asked when none is stored
        return (localStore.dao.getBySlug(slug, language.code) as Maybe<Category>)
            .map(CategoryDetailMapper)
            .switchIfEmpty(
                (network.searchService as AlgoliaSearchService).getCategory(
                    slug,
                    language,
                    memberId
                )
                    .onErrorResumeNext(PresenterCallback(network, 3) as Function<Throwable, Single<AlgoliaSearchCategoryData>>)
                    .flatMap { algoliaSearchCategoryData ->
                        return@flatMap Single.fromCallable(
                            TextSearchView(
                                this,
                                algoliaSearchCategoryData,
                                language
                            )
                        )
                            .map(CategoryDetailConverter)
                            .onErrorReturn(
                                CategoryErrorFallback(
                                    this,
                                    algoliaSearchCategoryData
                                )
                            )
                    }
            )
    }

    /**
     * Same mapping as CategoryDetailConverter: slug, name and page id are copied and the fourth
     * field is null.
     */
    object CategoryDetailMapper : Function<Category, CategoryShortData> {
        override fun apply(category: Category): CategoryShortData {
            return CategoryShortData(
                category.slug,
                category.name,
                category.categoryPageId,
                null
            )
        }
    }
}
