package app.search.algolia

import algolia.RecommendedProductsRequestData
import algolia.SearchRecommendedProductsResultsData
import app.dispatch3.SortOption
import app.util.withRequestName
import com.algolia.search.model.IndexName
import com.algolia.search.model.multipleindex.IndexQuery
import com.dratero.shop.core.model.RecommendedProductsSourceType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import query.buildQuery

/**
 * Builds one recommended-products query against the language's products index and maps the hits
 * through ProductsMapper.
 */
class RecommendedProductsRequest(
    private val request: RecommendedProductsRequestData,
    private val searcher: AlgoliaSearchRepository
) : Supplier<Single<SearchRecommendedProductsResultsData?>> {

    override fun get(): Single<SearchRecommendedProductsResultsData?> {
        val shopType = request.shopType
        val sourceType = request.sourceType
        // The when lists every source type with no else branch, so adding a
        // RecommendedProductsSourceType will not compile until it is given a tag here.
        val searchSource = when (sourceType) {
            RecommendedProductsSourceType.HomePageNewInCarousel -> "home_page_new_in_carousel"
            RecommendedProductsSourceType.PdpStyleYouLikeCarousel -> "pdp_style_you_like_carousel"
            RecommendedProductsSourceType.PdpSimilarStyleCarousel -> "pdp_similar_style_carousel"
            RecommendedProductsSourceType.SearchPageRecommendedProductsCarousel -> "search_recommended_products_carousel"
            RecommendedProductsSourceType.BrandPageIconsCarousel -> "brand_page_icons_carousel"
        }
        // The subject is the constant newestFirst, so this always yields "" and the index is
        // always "<lang>_products". The other branches are never reached.
        val sortingSecondPart = when (SortOption.newestFirst) {
            SortOption.newestFirst -> ""
            SortOption.priceHightToLow -> "_price_asc"
            SortOption.priceLowToHigh -> "_price_desc"
            SortOption.newArrivals -> "_publish_date_desc"
            SortOption.discountNewest -> "_discount_date_desc"
            else -> ""
        }
        val lang = request.language
        // For example, a language code of "en" gives the index name "en_products".
        return "${lang.code}_products$sortingSecondPart"
            .let(::IndexName)
            .let {
                with(searcher) {
                    IndexQuery(it, buildQuery { setRecommendedProductsParams(request, shopType, searchSource) })
                        .let { indexQuery -> queryIndex(indexQuery) }
                        .map(ProductsMapper(it))
                }
            }
            .withRequestName("Recommended Products Algolia Request")
    }
}
