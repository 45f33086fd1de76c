/*
 * Builds, on each get() call, a product-page carousel query for one product slug and shop type,
 * reading both recommender flags at that moment. Results are mapped into carousel data by a
 * ProductCarouselMapper built from the same ProductMapper that provides the GraphQL API.
 */
package app.brands3

import app.api.ShopApi
import app.graphql.PdpCarouselsQuery
import app.graphql.input.CarouselRecommendTypeInput
import app.graphql.input.GenderInput as ShopTypeInput
import app.home2.ProductsCarouselData
import app.remoteconfig.ExperimentFlags
import app.repository.CatalogConfig
import app.shop.ProductCarouselMapper
import app.shop.ProductMapper
import com.apollographql.apollo.api.Input
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier

class YmalRecommendationsSupplier(
    private val recommendationsRepository: ProductDependencies,
    private val productSlug: String,
    private val shopType: GenderType
) : Supplier<Single<List<ProductsCarouselData>>> {
    override fun get(): Single<List<ProductsCarouselData>> {
        val catalogConfig: CatalogConfig = recommendationsRepository.productCatalogRepository
        val experimentFlags: ExperimentFlags = recommendationsRepository.eppoRemoteConfigManager
        val ymalRecommendType = experimentFlags.pdpYmalRecommender
        val trendingNowRecommendType = experimentFlags.trendingNowRecommender
        val productMapper: ProductMapper = catalogConfig.remoteConfig
        val api: ShopApi = productMapper.graphqlApi
        val shopTypeInput = ShopTypeInput.fromCode(shopType.code)
        // Input.optional leaves a null flag undefined, so that recommender field is omitted from
        // the query rather than sent as null.
        val recommendTypes = CarouselRecommendTypeInput(
            Input.optional(ymalRecommendType),
            Input.optional(trendingNowRecommendType)
        )
        return api.fetchPdpCarousels(PdpCarouselsQuery(productSlug, shopTypeInput, recommendTypes))
            .map(ProductCarouselMapper(productMapper))
    }
}
