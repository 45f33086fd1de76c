/*
 * Fetches the text search screen's data from the search service and the shop API, keeping no state
 * between calls. search and getRecommendedProducts first resolve a member id through memberId,
 * then call the search service with it and the account's language. search turns the raw result
 * into SearchResults through SearchSuggestionMapper, and getRecommendedProducts maps the catalog's
 * products to SearchProduct items. getCarousels needs no member id and asks the shop API for the
 * default carousels of one shop type.
 */
package search

import algolia.RecommendedProductsRequestData
import algolia.SearchResultsData
import app.account2.AccountRepository
import app.api.ShopApi
import app.graphql.DefaultSearchCarouselsQuery
import app.graphql.input.GenderInput
import app.home2.HomePageCarousel
import app.search.model.SearchProduct
import app.search.model.SearchResults
import app.shop.AlgoliaProductMapper
import app.shop.ProductGroupMapper
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.RecommendedProductsSourceType
import io.reactivex.rxjava3.core.Single

/**
 * The data of the text search screen (TextSearchPresenter): the products and suggestions that match
 * the typed text, and, before anything is typed, the default search carousels and the recommended
 * products of the selected shop type. Searches are personalised by the member id when signed in.
 */
class TextSearchInteractor(
    private val searchService: SearchService,
    private val shopApi: ShopApi,
    private val accountRepository: AccountRepository,
    private val productMapper: AlgoliaProductMapper,
) {

    /**
     * The member id is resolved before the search is sent, so a signed-out user searches with an
     * empty id. The typed query is passed to SearchSuggestionMapper as well, which builds the
     * SearchResults from the raw result.
     */
    fun search(query: String, shopType: GenderType): Single<SearchResults> =
        memberId()
            .flatMap { memberId ->
                searchService.searchProducts(query, accountRepository.getLanguage(), shopType, memberId, false)
            }
            .map { result -> SearchSuggestionMapper(1, productMapper, query).apply(result as SearchResultsData) as SearchResults }

    /**
     * The shop type reaches the query as a GenderInput built from its code, and ProductGroupMapper
     * turns the response into carousels.
     */
    fun getCarousels(shopType: GenderType): Single<List<HomePageCarousel>> =
        shopApi.fetchDefaultSearchCarousels(DefaultSearchCarouselsQuery(GenderInput.fromCode(shopType.code)))
            .map(ProductGroupMapper())

    /**
     * The request has no source brand or category page and uses the RecommendedProducts source
     * type. Only the products of the response are kept.
     */
    fun getRecommendedProducts(shopType: GenderType): Single<ArrayList<SearchProduct>> =
        memberId()
            .flatMap { memberId ->
                searchService.searchProductCatalog(
                    RecommendedProductsRequestData(
                        sourceBrandCategoryPageId = null,
                        shopType = shopType,
                        sourceType = RecommendedProductsSourceType.RecommendedProducts,
                        language = accountRepository.getLanguage(),
                        memberId = memberId,
                    )
                )
            }
            .map { productMapper.toSearchProducts(it.products) }

    /**
     * getUserMaybe may complete empty, and a stored user may lack a member id; both cases give "",
     * so the callers always get a non-null string.
     */
    private fun memberId(): Single<String> =
        accountRepository.getUserMaybe(false)
            .map { it.memberId.orEmpty() }
            .defaultIfEmpty("")
}
