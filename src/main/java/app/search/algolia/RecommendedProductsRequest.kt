/*
 * Queries the language's products index for a recommended products carousel. The source type picks
 * a search source label, which goes into the query parameters. The result is mapped by
 * ProductsMapper, which gets the same IndexName used for the query, and the Single carries a
 * request name for logging.
 */
package app.search.algolia

import algolia.RecommendedProductsRequestData
import algolia.RecommendedProductsResultsData
import app.search.algolia.AlgoliaSearchRepository.ProductsMapper
import app.dispatch3.SortOption
import util.logRequest as withRequestName
import com.algolia.search.model.IndexName
import com.algolia.search.model.multipleindex.IndexQuery
import com.dratero.shop.core.model.RecommendedProductsSourceType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import query.buildQuery

internal class RecommendedProductsRequest(
    private val request: RecommendedProductsRequestData,
    private val searcher: AlgoliaSearchRepository
) : Supplier<Single<RecommendedProductsResultsData>> {

    override fun get(): Single<RecommendedProductsResultsData> {
        val shopType = request.shopType
        val sourceType = request.sourceType
        // This when is an expression without else, so it must cover every
        // RecommendedProductsSourceType. A new source type will not compile until it gets a label
        // here.
        val searchSource = when (sourceType) {
            RecommendedProductsSourceType.HomePageNewIn -> "home_page_new_in_carousel"
            RecommendedProductsSourceType.StylesYouLike -> "pdp_style_you_like_carousel"
            RecommendedProductsSourceType.SimilarStyles -> "pdp_similar_style_carousel"
            RecommendedProductsSourceType.RecommendedProducts -> "search_recommended_products_carousel"
            RecommendedProductsSourceType.BrandPageIcons -> "brand_page_icons_carousel"
        }
        // The subject is the constant Newest, so this always yields "" and the index is
        // always "<lang>_products". The other branches are never reached.
        val sortingSecondPart = when (SortOption.Newest) {
            SortOption.Newest -> ""
            SortOption.PriceHighToLow -> "_price_asc"
            SortOption.PriceLowToHigh -> "_price_desc"
            SortOption.HotDeals -> "_discount_date_desc"
            else -> ""
        }
        val lang = request.language
        // With a language code of "fr", the name is "fr_products", because sortingSecondPart is
        // empty.
        return "${lang.code}_products$sortingSecondPart"
            .let(::IndexName)
            .let {
                with(searcher) {
                    // The shop type and search source label go into the query parameters together
                    // with the request.
                    IndexQuery(it, buildQuery { setRecommendedProductsParams(request, shopType, searchSource) })
                        .let { indexQuery -> queryIndex(indexQuery) }
                        .map(ProductsMapper(it))
                }
            }
            .withRequestName("Recommended Products Algolia Request")
    }
}
