/*
 * Supplies category data from several sources: search-service category lists and facets, GraphQL
 * filter order, popular categories and navigation items, and local slug lookups. clearCache
 * rebuilds the locally stored Categories for a language from the search service.
 * SlugPageIdResolver can call clearCache and getTranslations again once when slugs cannot be
 * resolved. saveLanguage writes the ordered category slugs as JSON into preferences under a
 * per-language key. getSizeCounts turns a stored slug order into slug-to-position indexes.
 */
package app.repository

import app.api.ShopApi
import app.dispatch3.Language
import app.foreground.IterableAction
import app.graphql.NavigationItemsQuery
import app.graphql.PopularCategoriesQuery
import app.graphql.ProductFiltersOptionOrderQuery
import app.graphql.input.PopularCategoriesFilter
import app.home2.FilterCategoryData
import app.home2.NavigationItemsData
import app.home2.CategoryPreviewData
import app.listing.Category
import app.log.AppLogger
import app.remoteconfig.JsonConfig
import app.shop.AlgoliaCategoryMapper
import app.shop.CategoriesSupplier
import app.shop.CategoryListMapper
import app.shop.CategorySlugsOrderCallable
import app.shop.CategoryMapper2
import app.shop.DatabaseDaoHolder
import app.shop.SearchResultMapper as NavigationItemsMapper
import app.shop.PreferenceWriteCallable
import app.shop.ViewportItemsCallable
import app.remoteconfig.LanguageManager
import app.util.MapConverter
import algolia.AlgoliaCategoriesRequestData
import com.dratero.shop.core.model.CategoriesSourceType
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchCategoryData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class SettingsRepository(
    val api: IterableAction,
    val remoteSource: AlgoliaCategoryMapper,
    val cache: DatabaseDaoHolder,
    val languageProvider: LanguageManager
) : CategoryRepository {
    val storage: DatabaseDaoHolder get() = cache

    /**
     * Fetches every category for the language from the search service, turns each into a Category
     * tagged with the language code and writes the list through PreferenceWriteCallable.
     */
    override fun clearCache(language: Language): Completable {
        return remoteSource.algoliaApi.getCategories(
            language
        ).flatMapCompletable { result: List<AlgoliaSearchCategoryData> ->
            val categories = ArrayList<Category>()

            for (dto in result) {
                // The longest page id is the most specific one; entries without any are skipped
                val pageId =
                    dto.categoryPageId.maxByOrNull { s: String -> s.length }
                        ?: continue
                categories.add(
                    Category(
                        dto.objectId,
                        dto.slug,
                        dto.title,
                        pageId,
                        language.code
                    )
                )
            }
            // The write runs only on subscription and only after the whole list is built; an empty
            // search result still reaches it with an empty list.
            Completable.fromCallable(
                PreferenceWriteCallable(
                    cache,
                    categories,
                    0
                )
            )
        }
    }

    override fun getCategories(
        shopType: GenderType,
        department: String?,
        memberId: String?
    ): Single<List<FilterCategoryData>> {
        // A null department or member id becomes an empty string, and the language is read when
        // this method is called, not when the deferred Single is subscribed.
        return Single.defer(
            CategoriesSupplier(
                department.orEmpty(),
                remoteSource,
                shopType,
                languageProvider.getLanguage(),
                memberId.orEmpty()
            )
        )
    }

    override fun getSubcategories(
        shopType: GenderType,
        slug: String?,
        memberId: String?
    ): Single<List<FilterCategoryData>> {
        // Asks for facets under the given root slug with no department and the default source
        // type, then converts them with toCategories.
        return remoteSource.algoliaApi.fetchFacets(
            AlgoliaCategoriesRequestData(
                shopType = shopType,
                language = languageProvider.getLanguage(),
                rootCategorySlug = slug,
                department = null,
                sourceType = CategoriesSourceType.Default,
                memberId = memberId.orEmpty()
            )
        )
            .map { remoteSource.toCategories(it) }
    }

    override fun saveLanguage(language: Language): Completable {
        val shopApi = api.value as ShopApi
        // Only the ordering is saved; ignoreElement discards the mapped categories, so callers
        // learn only of completion or error.
        return shopApi.fetchProductFiltersOptionOrder(ProductFiltersOptionOrderQuery())
            .map { CategoryListMapper.apply(it.toMutableList()) }
            .doOnSuccess { categories ->
                val ordered = categories.sortedBy { it.sortKey }
                    .map { it.slug }
                // Including the language code in the key gives each language its own order. For
                // example, options bags at 1.0 and shoes at 2.0 are stored as ["bags","shoes"];
                // sortedBy is stable, so equal orders keep the query's sequence.
                val preferenceKey = String.format("CATEGORY_SLUGS_ORDER_JSON_%s", language.code)
                cache.cacheStore.preferences.edit()
                    .putString(
                        preferenceKey,
                        JsonConfig.jsonSerializer.encodeToString(
                            ListSerializer(String.serializer()),
                            ordered
                        )
                    )
                    .apply()
            }
            .ignoreElement()
    }

    override fun getBrands(type: GenderType): Single<List<CategoryPreviewData>> {
        val shopApi = api.value as ShopApi
        return shopApi.fetchPopularCategories(PopularCategoriesQuery(PopularCategoriesFilter(type.code)))
            .map { CategoryMapper2.apply(it.toMutableList()) }
    }

    /**
     * Reads the stored slug order for the current language and turns it into positions through
     * SlugIndexMapper.
     */
    override fun getSizeCounts(): Single<Map<String, Int>> {
        return Single.fromCallable(CategorySlugsOrderCallable(cache, languageProvider.getLanguage()))
            .map(SlugIndexMapper)
    }

    override fun getTranslations(
        language: Language,
        slugs: List<String>?,
        tryToFetchMissing: Boolean
    ): Single<Map<String, String>> {
        // Deferred so SlugsSupplier runs on each subscription; a null slug list is treated as
        // empty.
        return Single.defer(
            SlugsSupplier(
                slugs.orEmpty(),
                language,
                this,
                tryToFetchMissing
            )
        )
    }

    override fun reset(): Completable {
        return Completable.fromCallable(ViewportItemsCallable(cache, 0))
    }

    override fun getFilters(shopType: GenderType): Single<NavigationItemsData?> {
        val shopApi = api.value as ShopApi
        return shopApi.fetchNavigationItems(NavigationItemsQuery(shopType.code))
            .map(NavigationItemsMapper)
    }

    /**
     * Holds the requested slugs, language and retry flag for turning a slug-to-page-id map into
     * the final translations.
     */
    class SlugPageIdResolver(
        val slugs: List<String>,
        val language: Language,
        val outer: SettingsRepository,
        val tryToFetchMissing: Boolean
    ) :
        Function<Map<String, String>, Single<Map<String, String>>?> {
        /**
         * The map is returned converted when every requested slug is present or retrying is off.
         * Otherwise the missing slugs are logged, the category store is rebuilt and the lookup is
         * repeated.
         */
        override fun apply(slugCategoryPageIdMap: Map<String, String>): Single<Map<String, String>> {
            // A slug counts as missing only when the map has no value for it. For example, slugs
            // ["a","b"] with map {a=1} leave ["b"].
            val missingSlugsList = slugs.filter {
                slugCategoryPageIdMap[it] == null
            }

            // Missing slugs trigger a single refresh of the category cache before resolving again
            return if (missingSlugsList.isEmpty() || !tryToFetchMissing) {
                Single.just(MapConverter.convert(slugCategoryPageIdMap))
            } else {
                AppLogger.log(
                    ("Unresolved slugs: " + missingSlugsList.joinToString())
                )

                // The repeat call passes false for tryToFetchMissing, so a resolver built from it
                // returns whatever map it gets instead of refreshing the store again.
                outer.clearCache(language)
                    .andThen(outer.getTranslations(language, slugs, false))
            }
        }
    }

    object SlugIndexMapper : Function<List<String>, Map<String, Int>> {
        override fun apply(sortedSlugs: List<String>): Map<String, Int> {
            // Maps each slug to its index, so ["bags","shoes"] gives {bags=0, shoes=1}. For a
            // duplicate slug associate keeps the last index, so ["a","b","a"] gives a=2.
            return sortedSlugs.withIndex().associate { it.value to it.index }
        }
    }
}

/** The position that the category order query gives a category. */
private val app.home2.CategoryFilterOrder.sortKey: Double get() = order
