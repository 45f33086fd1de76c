/*
 * Serves brands from Algolia search through searchApi and from GraphQL popular brands through
 * brandApi, while client holds the local store and preferences. syncAlgoliaBrands turns Algolia
 * records into local Brand rows and saves them. resolvePageIds reads those rows, and through
 * SlugResolutionFallback it can trigger one sync and a second lookup when slugs are missing.
 * searchBrands and fetchBrandsForMember sort their results with BrandListSorter. clearCache resets
 * the refresh times before its returned Completable clears the stored brands.
 */
package app.repository

import app.dispatch3.Language
import app.graphql.PopularBrandsQuery
import app.home2.BrandSummaryData
import app.log.AppLogger
import app.remoteconfig.LanguageManager
import app.shop.AlgoliaBrandMapper2
import app.shop.AppPreferences
import app.shop.BrandFavouritesSaveTask
import app.shop.BrandResultsHandler
import app.shop.WishlistGateway
import app.text.StringUtils
import com.apollographql.apollo.api.Input
import app.util.MapConverter
import algolia.AlgoliaSortComparator
import app.shop.BrandLocalSource as s5_2
import com.dratero.shop.core.exceptions.InvalidBrandException
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.CertificationData
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.LabelData
import com.dratero.shop.core.model.remote.algolia.imageUrlForShopType
import com.dratero.shop.core.model.remote.algolia.selectByShopType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Implementation of [BrandRepository3]
 */
class LocalAuthStore(
    val client: s5_2,
    val searchApi: AlgoliaBrandMapper2,
    val brandApi: WishlistGateway,
    val languageProvider: LanguageManager
) : BrandRepository3 {

    /**
     * Nothing is saved until the whole Algolia list is mapped. A single save task then receives
     * every brand for this language, and any mapping or save error fails the returned Completable.
     */
    override fun syncAlgoliaBrands(language: Language): Completable {
        return searchApi.algoliaSearchApi.getBrands(language)
            .flatMapCompletable { searchBrandListData ->
                val brandList = searchBrandListData.map { data ->
                    val overlayLogoUrl = data.overlayLogoUrl?.firstOrNull()?.url ?: data.aboutImageUrl
                    // The logo falls back from the first overlay logo to aboutImageUrl. When both
                    // are null, the brand is only logged, not dropped, and it is stored with an
                    // empty logoUrl.
                    if (overlayLogoUrl == null) {
                        AppLogger.d(
                            InvalidBrandException(
                                "Algolia Brand doesn't have mandatory data (overlayLogoUrl=null) slug=${data.slug}"
                            )
                        )
                    }

                    // Without goodOnYouInfo, all four ratings and the certification list stay null
                    // rather than taking defaults.
                    val scores = data.goodOnYouInfo?.scores
                    val certifications = data.goodOnYouInfo?.certifications?.map {
                        CertificationData(
                            id = it.id,
                            name = it.name
                        )
                    }
                    // Builds one entry per Algolia gender code, keyed by GenderType.fromCode; if
                    // two codes give the same GenderType, associate keeps the last one. A missing
                    // image or cover becomes an empty string. Labels stay null when the shop type
                    // has none; otherwise they are sorted by ascending priority.
                    val genderMap = data.genders.associate { genderCode ->
                        GenderType.fromCode(genderCode) to
                                Brand.GenderData(
                                    imageUrl = data.images?.imageUrlForShopType(genderCode) ?: "",
                                    coverUrl = data.coverImages?.selectByShopType(genderCode) ?: "",
                                    "",
                                    labels = data.labels.selectByShopType(genderCode)?.map { label ->
                                        LabelData(
                                            id = label.type,
                                            name = label.value,
                                            color = label.color,
                                            priority = label.priority
                                        )
                                    }?.sortedWith(LabelOrderComparator()),
                                    discount = data.discount?.selectByShopType(genderCode),
                                    null,
                                    false,
                                    null
                                )
                    }

                    // The description falls back from aboutDescription to description, and then to
                    // an empty string.
                    Brand(
                        id = data.objectID.raw,
                        slug = data.slug,
                        name = data.name,
                        logoUrl = overlayLogoUrl ?: "",
                        aboutImageUrl = data.aboutImageUrl,
                        aboutDescription = data.aboutDescription ?: data.description ?: "",
                        genders = genderMap,
                        designer = data.designerBrand,
                        animalsRating = scores?.animals,
                        peopleRating = scores?.people,
                        planetRating = scores?.planet,
                        overallRating = scores?.overall,
                        certifications = certifications,
                        language = language.code
                    )
                }
                // fromCallable defers the save until flatMapCompletable subscribes to this inner
                // Completable.
                Completable.fromCallable(BrandFavouritesSaveTask(client, brandList))
            }
    }

    override fun resolvePageIds(
        language: Language,
        slugs: List<String>,
        withFallback: Boolean
    ): Single<Map<String, String>> {
        // Deferring means each subscription runs a fresh lookup. This lets the fallback's second
        // resolvePageIds call, which is subscribed only after the sync, see the brands that the
        // sync wrote.
        return Single.defer(
            BrandSlugsSupplier(
                slugs = slugs,
                language = language,
                repository = this,
                withFallback = withFallback
            )
        )
    }

    /**
     * Resets the brands refresh time of every gender.
     */
    override fun clearCache(): Completable {
        // This reset to -1 runs for every GenderType as soon as clearCache is called, even if the
        // returned Completable is never subscribed. Only the clear task waits for subscription.
        GenderType.entries.forEach { genderType ->
            (client.k as AppPreferences).saveLastBrandsRefreshTime(genderType, -1)
        }
        return Completable.fromCallable(BrandsClearTask(client))
    }

    override fun fetchBrands(
        gender: GenderType,
        excluded: String,
    ): Single<List<BrandData>> {
        // excluded is sent as a present optional input even when it is an empty string. The rows
        // are mapped by PopularBrandsMapper using the wishlist store.
        return brandApi.graphqlApi.fetchPopularBrands(
            PopularBrandsQuery(
                gender = gender.code,
                excluded = Input.optional(excluded)
            )
        ).map(PopularBrandsMapper(brandApi.wishlistStore))
    }

    override fun fetchBrandsForMember(
        shopType: GenderType,
        memberId: String,
    ): Single<List<BrandSummaryData>> {
        // A member's brand list is a search with an empty query, so it shares the language lookup
        // and sorting of searchBrands.
        return searchBrands(shopType = shopType, query = "", memberId = memberId)
    }


    override fun searchBrands(
        shopType: GenderType,
        query: String,
        memberId: String
    ): Single<List<BrandSummaryData>> {
        // The language is taken when searchBrands is called, not when the Single is subscribed.
        val language = languageProvider.getLanguage()
        return searchApi.algoliaSearchApi.searchBrands(
            queryString = query,
            language = language,
            shopType = shopType,
            memberId = memberId
        )
            .map(BrandResultsHandler(searchApi))
            .map(BrandListSorter)
    }

    /**
     * Runs after the local slug lookup and chooses between emitting the found map and syncing from
     * Algolia to try again.
     */
    class SlugResolutionFallback(
        val slugs: List<String>,
        val language: Language,
        val repository: LocalAuthStore,
        val withFallback: Boolean

    ) : Function<Map<String, String>, Single<Map<String, String>>> {
        override fun apply(map: Map<String, String>): Single<Map<String, String>> {
            // Example: for slugs [a, b], the found map holds only a. Since b is missing and
            // withFallback is true, brands are synced and resolvePageIds runs again with
            // withFallback false. That second run emits whatever the second lookup finds, even if
            // b is still missing, so each call does at most one sync.
            if (slugs.any { map[it] == null } && withFallback) {
                val unresolved = slugs.filter { map[it] == null }
                AppLogger.log("Unresolved slugs: ${unresolved.joinToString()}")
                return repository.syncAlgoliaBrands(language).andThen(
                    repository.resolvePageIds(
                        language,
                        slugs,
                        false
                    )
                )
            }
            // Reached when every slug was found or when fallback is off; the map passes through
            // MapConverter before it is emitted.
            return Single.just(MapConverter.convert(map))
        }
    }

    /**
     * Sorts search results with AlgoliaSortComparator(1), returning a new list and leaving the
     * input list unchanged.
     */
    object BrandListSorter : Function<List<BrandSummaryData>, List<BrandSummaryData>> {
        override fun apply(list: List<BrandSummaryData>): List<BrandSummaryData> {
            StringUtils.caseInsensitiveOrder()
            return list.sortedWith(
                AlgoliaSortComparator(1)
            )
        }
    }
}
