/*
 * Reads products, brands and categories from per-language search indexes and implements
 * SearchService on top of them. Each index name is `language.indexPrefix` plus a suffix
 * (`_products`, `_brands`, `_categories`). Simple lookups build an `IndexQuery` with
 * `ResponseMapper.buildQuery`, send it through `queryIndex` or `fetchBrandsByIds`, and map the
 * response with one of the nested `Function` classes. Larger flows are wrapped in supplier objects
 * passed to `Single.defer`. `queryIndex`, `fetchBrandsByIds` and `getBrandById` get the client
 * from the shared `ClientSearchState`; on a 401 or 403 they reset that state and retry once.
 */
package app.search.algolia

import algolia.AlgoliaCategoriesRequestData
import algolia.AlgoliaFilterBrandData
import algolia.AlgoliaFilterBrandNameComparator
import algolia.AlgoliaFilterCategoryData
import algolia.AlgoliaFilterColorData
import algolia.AlgoliaFilterDiscountBucketData
import algolia.AlgoliaFilterGoodOnYouScoreComparator
import algolia.AlgoliaFilterGoodOnYouScoreData
import algolia.AlgoliaFilterPatternData
import algolia.AlgoliaFilterSizeData
import algolia.AlgoliaSizeComparator
import algolia.ProductCatalogFiltersData
import algolia.ProductCatalogRequestData
import algolia.ProductCatalogResultsData
import algolia.PromotionFilterLabelComparator
import algolia.PromotionFilterLabelData
import algolia.RecommendedProductsRequestData
import algolia.RecommendedProductsResultsData
import algolia.parse
import browser.BrandByIdMapper
import com.algolia.search.model.Attribute
import com.algolia.search.model.IndexName
import com.algolia.search.model.ObjectID
import com.algolia.search.model.multipleindex.IndexQuery
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.response.ResponseSearches
import com.dratero.shop.core.exceptions.filters.InvalidFilterCategoryListException
import com.dratero.shop.core.exceptions.filters.InvalidFilterColorException
import com.dratero.shop.core.exceptions.filters.InvalidFilterDiscountBucketException
import com.dratero.shop.core.exceptions.filters.InvalidFilterGoodOnYouException
import com.dratero.shop.core.exceptions.filters.InvalidFilterPatternException
import com.dratero.shop.core.exceptions.filters.InvalidFilterPromotionException
import com.dratero.shop.core.exceptions.filters.InvalidFilterShopTypeException
import com.dratero.shop.core.exceptions.filters.InvalidFilterSizeException
import com.dratero.shop.core.exceptions.response.NotFoundException
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchCategoryData
import dashboard.StartScreenDashboardResponseMapper
import extensions.hasOnlyAttribute
import functions.BrandIdsFunction
import funnel.AppFunnelResponseHandler
import helpcenter.HelpCenterSearchRequest
import io.ktor.client.features.ClientRequestException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import json.JsonDecoder
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx3.rxSingle
import locale.Language
import logging.AppLogger
import app.search.model.CatalogMetadata
import product.ProductByIdResponseHandler
import query.QueryBuilder as ResponseMapper
import register.RegisterResponseMapper
import util.QueryIndexFunction
import util.logRequest
import io.ktor.http.HttpStatusCode
import search.SearchService

/**
 * `state` is shared by every request of this repository. `getClient` is read on each subscription,
 * and `retryOnClientError` writes `requested` and `stateFlow` to reset it.
 */
class AlgoliaSearchRepository(private val state: ClientSearchState) : SearchService {

    override fun searchProducts(
        queryString: String,
        language: Language,
        shopType: GenderType,
        memberId: String,
        isAugmentedFlowEnabled: Boolean
    ): Single<Any?> {
        // `Single.defer` calls the supplier once per subscription, so nothing is searched until
        // someone subscribes, and each new subscription runs the search again.
        return Single.defer(
           SearchSuggestionsSupplier(
                language,
                isAugmentedFlowEnabled,
                this@AlgoliaSearchRepository,
                queryString,
                memberId,
                shopType
            )
        )
    }

    override fun searchProductCatalog(request: RecommendedProductsRequestData): Single<RecommendedProductsResultsData> {
        // The request object receives this repository and is built lazily, once per subscriber.
        return Single.defer(
           RecommendedProductsRequest(request, this)
        )
    }

    override fun getCategory(
        slug: String,
        language: Language,
        memberId: String
    ): Single<AlgoliaSearchCategoryData> {
        // Reads the categories index with a query built from the member and slug.
        // `CategoryBySlugMapper` then requires exactly one hit.
        val index = IndexName(language.indexPrefix + "_categories")
        val query = ResponseMapper.buildQuery(RegisterResponseMapper(1, memberId, slug))
        return queryIndex(IndexQuery(index, query))
            .map(CategoryBySlugMapper)
            .logRequest("Brand by slug Request")
    }

    override fun getBrandByName(
        slug: String,
        language: Language
    ): Single<AlgoliaSearchBrandData> {
        // The brand lookup uses `flatMap` rather than `map`, so `BrandBySlugMapper` can end the
        // chain with a `NotFoundException` instead of throwing.
        val index = IndexName(language.indexPrefix + "_brands")
        val query = ResponseMapper.buildQuery(HelpCenterSearchRequest(slug, 3))

        val indexQuery = IndexQuery(index, query)
        return queryIndex(indexQuery)
            .flatMap(
                BrandBySlugMapper(slug, index)
            )
            .logRequest("Brand by slug Request")
    }

    override fun fetchFacets(request: AlgoliaCategoriesRequestData): Single<List<AlgoliaFilterCategoryData>> {
        // Deferred like the other request objects, so `CategoriesRequest` is created and run per
        // subscription.
        return Single.defer(
            CategoriesRequest(request, this)
        )
    }

    override fun getCategories(language: Language): Single<List<AlgoliaSearchCategoryData>> {
        // Reads all categories from the categories index in one query; the hits are decoded by
        // `CategoriesMapper`.
        val index = IndexName(language.indexPrefix + "_categories")
        val query = ResponseMapper.buildQuery(StartScreenDashboardResponseMapper(9))
        val indexQuery = IndexQuery(index, query)
        return queryIndex(indexQuery)
            .map(CategoriesMapper)
            .logRequest("All Categories Algolia Request")
    }

    override fun getSuggestions(
        language: Language,
        shopType: GenderType,
        memberId: String
    ): Single<Any?> {
        return Single.defer(
            SearchOverlayRequest(
                language,
                this@AlgoliaSearchRepository,
                memberId,
                shopType
            )
        )
    }

    override fun searchBrands(
        queryString: String,
        language: Language,
        shopType: GenderType,
        memberId: String
    ): Single<List<AlgoliaSearchBrandData>> {
        // The index names are kept as plain strings because `SearchBrandsMapper` finds each result
        // by comparing `indexName.raw` against them.
        val indexBrands = language.indexPrefix + "_brands"
        val indexProducts =
            language.indexPrefix + "_products"

        // The brand query is built from shop type, query text and member. The product query at 171
        // is built from member and shop type, and `SearchBrandsMapper` reads only its brand facet.
        val queryUserShop = IndexQuery(
            IndexName(indexBrands),
            ResponseMapper.buildQuery(
                RemoteProductMedia(
                    shopType,
                    queryString,
                    memberId
                )
            )
        )

        val queryProducts = IndexQuery(
            IndexName(indexProducts),
            ResponseMapper.buildQuery(
                ProductByIdResponseHandler(
                    1,
                    memberId,
                    shopType
                )
            )
        )

        // Both queries go out in one multi-query call. The mapper then keeps only brands whose
        // slug also appears in the product index's brand facet.
        return fetchBrandsByIds(
            listOf(
                queryUserShop,
                queryProducts
            )
        ).map(
            SearchBrandsMapper(indexBrands, indexProducts)
        ).logRequest("Search Brands Algolia Request")
    }

    override fun getProductCatalog(
        request: ProductCatalogRequestData,
        isAugmentedFlowEnabled: Boolean
    ): Single<ProductCatalogResultsData> {
        // `ProductCatalogSupplier` receives the flag and this repository and is only built when
        // the returned `Single` is subscribed.
        return Single.defer(
            ProductCatalogSupplier(
                request,
                isAugmentedFlowEnabled,
                this
            )
        )

    }

    override fun getBrands(language: Language): Single<List<AlgoliaSearchBrandData>> {
        // Reads all brands from the brands index in one query and decodes every hit with
        // `BrandsMapper`.
        val index = IndexName(language.indexPrefix + "_brands")
        val query = ResponseMapper.buildQuery(AppFunnelResponseHandler(8))
        val indexQuery = IndexQuery(index, query)
        return queryIndex(indexQuery)
            .map(BrandsMapper)
            .logRequest("All Brands Algolia Request")
    }

    override fun getBrandById(
        id: String,
        language: Language
    ): Single<AlgoliaSearchBrandData> {
        // Fetches a single brand object by its ID rather than running a search query. The
        // serializer and index name are handed to `BrandByIdMapper`.
        val indexName = IndexName(language.indexPrefix + "_brands")
        val serializer = AlgoliaSearchBrandData.serializer()
        val objectID = ObjectID(id)
        // `rxSingle` starts its coroutine on every subscription, so a retry calls `getClient`
        // again after `state` has been reset.
        return rxSingle(EmptyCoroutineContext) { state.getClient() }
            .flatMap(
                BrandByIdMapper(serializer, indexName, objectID)
            )
            .retryOnClientError()
            .logRequest("Brand by id Request")

    }

    /**
     * `retryOnClientError` is placed after `flatMap` so that a retry resubscribes to the whole
     * chain. This re-runs `getClient` as well as the query; placed inside, it would repeat the
     * query with the same client.
     */
    internal fun queryIndex(query: IndexQuery): Single<ResponseSearch> {
        return rxSingle(EmptyCoroutineContext) { state.getClient() }
            .flatMap(
                QueryIndexFunction(query)
            ).retryOnClientError()
    }

    internal fun fetchBrandsByIds(
        queries: List<IndexQuery>
    ): Single<ResponseSearches> {
        // Same client-then-request-then-retry chain as `queryIndex`, but it sends several queries
        // together and emits a `ResponseSearches` holding one result per query.
        return rxSingle(EmptyCoroutineContext) { state.getClient() }
            .flatMap(
                BrandIdsFunction(queries, 5)
            ).retryOnClientError()
    }

    /** On one of these client error statuses the client state is reset and the request retried. */
    private fun <T> Single<T>.retryOnClientError(): Single<T> {
        // retry resubscribes once with a fresh client; a second rejection reaches the subscriber.
        return retry(1, Predicate { throwable ->
            if (throwable is ClientRequestException && (throwable.response.status == HttpStatusCode.Unauthorized || throwable.response.status == HttpStatusCode.Forbidden)) {
                // The predicate runs before the resubscription. Clearing `requested` and the flow
                // value here means the next `getClient` call sees a reset state.
                state.requested = false
                state.stateFlow.value = null
                true
            } else {
                // Any other failure ends the chain without a retry. This includes other HTTP
                // statuses and exceptions that are not `ClientRequestException`.
                false
            }
        })
    }

    private object CategoriesMapper : Function<ResponseSearch, List<AlgoliaSearchCategoryData>> {

        override fun apply(response: ResponseSearch): List<AlgoliaSearchCategoryData> {
            // Decodes every hit in the response into a category.
            return JsonDecoder.decode(response.hits, AlgoliaSearchCategoryData.serializer())
        }

    }

    private object CategoryBySlugMapper : Function<ResponseSearch, AlgoliaSearchCategoryData> {

        override fun apply(response: ResponseSearch): AlgoliaSearchCategoryData {
            // `single()` throws when there are zero hits or more than one. Inside `map`, that
            // exception becomes an error of the returned `Single`.
            return JsonDecoder.decode(response.hits, AlgoliaSearchCategoryData.serializer()).single()
        }

    }

    private object BrandsMapper : Function<ResponseSearch, List<AlgoliaSearchBrandData>> {

        override fun apply(response: ResponseSearch): List<AlgoliaSearchBrandData> {
            // Decodes every hit in the response into a brand.
            return JsonDecoder.decode(response.hits, AlgoliaSearchBrandData.serializer())
        }

    }

    /**
     * Builds a catalog page from a multi-query result. The first result supplies products,
     * `queryID` and the hit count; every result can add facets and facet stats. Example:
     * `results[0]` has `brand.meta` and `color.meta`, and `hasOnlyAttribute(color.meta)` is true
     * for `results[1]`. Colors then come from `results[1]`, and brands fall back to `results[0]`,
     * the first result that contains them.
     */
    internal class FiltersMapper(
        private val request: ProductCatalogRequestData,
        private val indexName: IndexName
    ) : Function<ResponseSearches, ProductCatalogResultsData> {

        override fun apply(message: ResponseSearches): ProductCatalogResultsData {
            val results = message.results
            val search = results.first()
            // `checkNotNull` throws `IllegalStateException` when the first result lacks a query ID
            // or hit count, so the whole `Single` fails instead of returning a partial page.
            val queryID = checkNotNull(search.queryID).raw
            val totalItemCount = checkNotNull(search.nbHits)

            // For each attribute, a result that has only this attribute wins; otherwise the first result containing it.
            val facets =
                results.mapNotNull { it.facets?.keys }.flatten().distinctBy { it.raw }
                    .associateWith { attribute ->
                        results.firstOrNull { it.hasOnlyAttribute(attribute) }
                            ?.let { checkNotNull(it.facets).getValue(attribute) }
                            ?: results.first { it.facets?.containsKey(attribute) == true }
                                .let { checkNotNull(it.facets).getValue(attribute) }
                    }
            // Facet stats such as price ranges use the same selection rule as facets: a result
            // with only that attribute wins, otherwise the first result containing it.
            val facetStats =
                results.mapNotNull { it.facetStats?.keys }.flatten().distinctBy { it.raw }
                    .associateWith { attribute ->
                        results.firstOrNull { it.hasOnlyAttribute(attribute) }
                            ?.let { checkNotNull(it.facetStats).getValue(attribute) }
                            ?: results.first { it.facetStats?.containsKey(attribute) == true }
                                .let { checkNotNull(it.facetStats).getValue(attribute) }
                    }

            val categoriesFacets = facets[Attribute("categories.categoryPageId")]
            // Categories whose value does not parse are dropped. The rest are kept only when their
            // `shopType` equals the request's shop type.
            val categories =
                categoriesFacets?.mapNotNull { AlgoliaFilterCategoryData.parse(it.value) }
                    ?.filter { it.shopType == request.shopType }

            val brandsFacets = facets[Attribute("brand.meta")]
            // Brand entries that fail to parse are dropped without logging. Those that remain are
            // ordered with `AlgoliaFilterBrandNameComparator`.
            val brands = brandsFacets?.mapNotNull { AlgoliaFilterBrandData.parse(it.value) }
                ?.sortedWith(AlgoliaFilterBrandNameComparator())

            val sizesFacets = facets[Attribute("container_sizes.meta")]
            // When `parse` returns null for a size entry, `onError` logs the raw value and
            // `mapNotNull` drops it, so one bad entry does not fail the page. Colors, patterns,
            // promotions, scores and discount buckets below follow the same pattern.
            val sizes = sizesFacets?.mapNotNull {
                AlgoliaFilterSizeData.parse(it.value, onError = {
                    AppLogger.e(InvalidFilterSizeException("Size Filter has invalid data: meta=${it.value}"))
                })
            }?.sortedWith(AlgoliaSizeComparator())

            val colorsFacets = facets[Attribute("color.meta")]
            val colors = colorsFacets?.mapNotNull {
                AlgoliaFilterColorData.parse(it.value, onError = {
                    AppLogger.e(InvalidFilterColorException("Color Filter has invalid data: meta=${it.value}"))
                })
            }

            val priceStats = facetStats[Attribute("price")]
            // Both bounds stay null when no result carries price stats.
            val minPrice = priceStats?.min
            val maxPrice = priceStats?.max

            val patternsFacets = facets[Attribute("pattern.meta")]
            val patterns = patternsFacets?.mapNotNull {
                AlgoliaFilterPatternData.parse(it.value, onError = {
                    AppLogger.e(InvalidFilterPatternException("Pattern Filter has invalid data: meta=${it.value}"))
                })
            }

            val genderFacets = facets[Attribute("genders")]
            // `GenderType.fromCode` failures are caught by `runCatching`, logged, and mapped to
            // null. The gender is then skipped rather than failing the mapping.
            val genders = genderFacets?.mapNotNull { facet ->
                runCatching { GenderType.fromCode(facet.value) }.getOrElse {
                    AppLogger.e(InvalidFilterShopTypeException("ShopType Filter has invalid data: code=${facet.value}"))
                    null
                }
            }

            val promotionFacets = facets[Attribute("promotion_filter.meta")]
            val promotionFilters = promotionFacets?.mapNotNull {
                PromotionFilterLabelData.parse(it.value, onError = {
                    AppLogger.e(
                        InvalidFilterPromotionException("Promotion Filter has invalid data: meta=${it.value}")
                    )
                })
            }?.sortedWith(PromotionFilterLabelComparator())

            val goodOnYouScoreFacets = facets[Attribute("brand.good_on_you_info.score_meta")]
            val goodOnYouScores = goodOnYouScoreFacets?.mapNotNull {
                AlgoliaFilterGoodOnYouScoreData.parse(it.value, onError = {
                    AppLogger.e(
                        InvalidFilterGoodOnYouException("GoodOnYou Score Filter has invalid data: meta=${it.value}")
                    )
                })
            }?.sortedWith(AlgoliaFilterGoodOnYouScoreComparator())

            val discountBucketFacet = facets[Attribute("discount_buckets.meta")]
            val discountBuckets = discountBucketFacet?.mapNotNull {
                AlgoliaFilterDiscountBucketData.parse(it.value, onError = {
                    AppLogger.e(
                        InvalidFilterDiscountBucketException("Discount Bucket Filter has invalid data: meta=${it.value}")
                    )
                })
            }?.sortedBy { it.id }

            // Each filter is null when no result carried its attribute. This is distinct from an
            // empty list, which means the attribute was present but no value was kept.
            val filters = ProductCatalogFiltersData(
                categories = categories,
                brands = brands,
                sizes = sizes,
                colors = colors,
                minPrice = minPrice,
                maxPrice = maxPrice,
                patterns = patterns,
                genders = genders,
                promotionFilters = promotionFilters,
                goodOnYouScore = goodOnYouScores,
                discountBuckets = discountBuckets,
            )

            // Products come only from the first result's hits, the same result that supplied the
            // query ID and total.
            val products = JsonDecoder.decode(message.results.first().hits, AlgoliaProductData.serializer())

            // `productsIndexName` is the index name passed to the constructor. The A/B test and
            // `indexUsed` fields are copied when present and otherwise left null.
            val metadata = CatalogMetadata(
                productsIndexName = indexName.raw,
                productsQueryId = queryID,
                abTestId = search.abTestIDOrNull?.raw,
                abTestVariantId = search.abTestVariantIDOrNull,
                indexUsed = search.indexUsedOrNull?.raw,
            )

            return ProductCatalogResultsData(
                total = totalItemCount.toInt(),
                availableFilters = filters,
                products = products,
                metadata = metadata,
            )
        }
    }

    /**
     * Extracts category filters from a single response and keeps only those matching the request's
     * shop type.
     */
    internal class CategoryFilterMapper(private val request: AlgoliaCategoriesRequestData):
            Function<ResponseSearch, List<AlgoliaFilterCategoryData>> {
        override fun apply(response: ResponseSearch): List<AlgoliaFilterCategoryData> {
            // A response without any facets fails the `Single`. A missing category attribute is
            // logged and yields an empty list instead.
            val facets = checkNotNull(response.facets)
            val categoriesFacets = facets[Attribute("categories.categoryPageId")]
            if (categoriesFacets == null) {
                AppLogger.e(InvalidFilterCategoryListException("categoriesFacets list is null"))
            }
            return categoriesFacets?.mapNotNull { AlgoliaFilterCategoryData.parse(it.value) }
                ?.filter { it.shopType == request.shopType }
                ?: emptyList()
        }
    }

    /**
     * Turns one product search response into results plus catalog metadata. It fails when `nbHits`
     * or `queryID` is absent.
     */
    internal class ProductsMapper(
        private val indexName: IndexName
    ) : Function<ResponseSearch, RecommendedProductsResultsData> {

        override fun apply(response: ResponseSearch): RecommendedProductsResultsData {
            val totalItemCount = checkNotNull(response.nbHits).toInt()
            val result = JsonDecoder.decode(response.hits, AlgoliaProductData.serializer())
            val metadata = CatalogMetadata(
                productsIndexName = indexName.raw,
                productsQueryId = checkNotNull(response.queryID).raw,
                abTestId = response.abTestIDOrNull?.raw,
                abTestVariantId = response.abTestVariantIDOrNull,
                indexUsed = response.indexUsedOrNull?.raw,
            )
            return RecommendedProductsResultsData(totalItemCount, result, metadata)
        }
    }

    internal class SearchBrandsMapper(
        private val brandIndexName: String,
        private val productsIndexName: String
    ) : Function<ResponseSearches, List<AlgoliaSearchBrandData>> {
        /**
         * Each index name must match exactly one result. `first` throws `NoSuchElementException`
         * when either is missing, and that fails the `Single`.
         */
        override fun apply(response: ResponseSearches): List<AlgoliaSearchBrandData> {
            val brandIndex = response.results.first { it.indexName.raw == brandIndexName }
            val productIndex = response.results.first { it.indexName.raw == productsIndexName }
            val brands = JsonDecoder.decode(brandIndex.hits, AlgoliaSearchBrandData.serializer())
            // A brand is kept only if its slug appears among the slugs parsed from the product
            // index's brand facet, so brands with no products for this shop type and member drop
            // out.
            val productBrandRefs = checkNotNull(productIndex.facets)[Attribute("brand.meta")]
                ?.mapNotNull { AlgoliaFilterBrandData.parse(it.value)?.slug } ?: emptyList()
            // Order follows the brand hits. Example: brands `a`, `b`, `c` with product slugs `b`,
            // `c`, `x` give `b`, `c`.
            return brands.filter { it.slug in productBrandRefs }
        }
    }

    /**
     * Returns the only brand matching a slug, or an error `Single` otherwise.
     */
    internal class BrandBySlugMapper(
        private val slug: String,
        private val indexName: IndexName
    ) : Function<ResponseSearch, Single<AlgoliaSearchBrandData>> {
        override fun apply(search: ResponseSearch): Single<AlgoliaSearchBrandData> {
            val brands = JsonDecoder.decode(search.hits, AlgoliaSearchBrandData.serializer())
            // `singleOrNull` gives null both for no hits and for two or more. An ambiguous slug is
            // therefore also reported as not found.
            val brand = brands.singleOrNull()
            if (brand == null) {
                // The error message names both the slug and the index that was searched.
                val error = NotFoundException("brand slug '$slug' does not exist in $indexName Algolia index.")
                return Single.error(error)
            }
            return Single.just(brand)
        }
    }
}
