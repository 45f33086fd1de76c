/*
 * Loads a shop type's homepage through GraphQL, maps it to HomePageData, and emits the page only
 * after its side effects finish. For a fresh response, the distinct items from the featured, new,
 * popular and department sections are matched against stored brands for the current language and
 * passed to MultiCallback. For every response, the ribbons are then saved. An error in either step
 * fails the returned Single instead of emitting the page.
 */
package app.repository

import app.dao.BrandDao
import app.graphql.HomepageQuery
import app.graphql.input.CarouselRecommendTypeInput
import app.home2.HomePageData
import app.shop.HomeResponseMapper
import app.shop.ProductRepository
import app.ui.clicks.MultiCallback
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import com.dratero.shop.core.model.remote.RibbonData
import com.apollographql.apollo.api.Input

/**
 * Implementation of [RecommendationSource]
 */
class RecommendationRepositoryImpl(
    val brandRepository: LocalAuthStore,
    val recommendationApi: ProductRepository,
    val writer: ConfigStore
) : RecommendationSource {

    /**
     * recommendType is sent as the pdp_last_chance_carousel field of the carousel input.
     */
    override fun loadRecommendations(
        shopType: GenderType,
        recommendType: String,
        fromCache: Boolean,
    ): Single<HomePageData> {
        val query = HomepageQuery(
            gender = shopType.code,
            carousel_recommend_type = Input.optional(CarouselRecommendTypeInput(
                pdp_last_chance_carousel = Input.optional(recommendType)
            ))
        )
        // fromCache is passed only to fetchHomepage; the later steps check isFromCache on the
        // mapped page.
        return recommendationApi.api
            .fetchHomepage(query, fromCache)
            .map(HomeResponseMapper(
                shopMapper = recommendationApi,
                gender = shopType
            ))

            .flatMap { homeData ->
                if (!homeData.isFromCache) {
                    // store the brands shown on the page, then emit the response itself
                    val brandSlugs = (homeData.featuredBrandsItems.orEmpty().flatMap { it.data } +
                            homeData.newBrandsItems.orEmpty().flatMap { it.data } +
                            homeData.popularBrandsItems.orEmpty().flatMap { it.data } +
                            homeData.departmentsItems.orEmpty().flatMap { it.data }).distinct()
                    // The gender comes from the mapped page rather than from the shopType
                    // argument.
                    val genderType = homeData.shopType
                    val language = brandRepository.languageProvider.getLanguage()
                    (brandRepository.client.l as BrandDao).getAll(language.code)
                        .map(StoredBrandsMapper)
                        .map(GenderBrandsMapper(brandSlugs, genderType, language))
                        .flatMapCompletable { MultiCallback(brandRepository, 7).apply(it) as Completable }
                        .toSingle(ResultSupplier(homeData))
                } else {
                    // Cached pages skip the brand step but still reach the ribbon save.
                    Single.just(homeData)
                }
            }

            .flatMap { homeData ->
                val ribbons = homeData.ribbonsItems.orEmpty().flatMap { it.data }.filterIsInstance<RibbonData>()
                // Ribbon items that are not RibbonData are dropped, and an empty list is still
                // passed to saveRibbons.
                writer.saveRibbons(
                    ribbons = ribbons,
                    shopType = homeData.shopType
                )
                    // then emit the response itself
                    .toSingleDefault(homeData)
            }
    }
}
