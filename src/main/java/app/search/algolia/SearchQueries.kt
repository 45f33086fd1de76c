package app.search.algolia

import algolia.AlgoliaCategoriesRequestData
import algolia.GenderLabels
import algolia.ProductCatalogRequestData
import algolia.ProductCatalogResultsData
import algolia.RecommendedProductsRequestData
import app.algolia.rx.applyQueryTags
import app.algolia.rx.applyQueryTagsOrDefault
import app.dispatch3.Language
import app.dispatch3.SortOption
import com.algolia.search.dsl.facetFilters
import com.algolia.search.model.Attribute
import com.algolia.search.model.IndexName
import com.algolia.search.model.insights.UserToken
import com.algolia.search.model.multipleindex.IndexQuery
import com.algolia.search.model.search.Query
import com.dratero.shop.core.model.CategoriesSourceType
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.ProductCatalogSourceType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import query.buildQuery
import util.logRequest

/** A guest's member id is empty: the query then carries no user token (the client refuses an empty one). */
internal fun memberToken(memberId: String): UserToken? = memberId.takeIf { it.isNotEmpty() }?.let(::UserToken)

/** The catalog categories of one shop type: only the category facet of the matching products. */
internal fun Query.setCategoriesParams(category: AlgoliaCategoriesRequestData) {
    query = ""
    hitsPerPage = 0
    maxValuesPerFacet = 1000
    userToken = memberToken(category.memberId)
    applyQueryTagsOrDefault(category.shopType)
    ruleContexts = listOf("android", "categories")
    facets = setOf(Attribute("categories.categoryPageId"))
    // Deleted products and private-sale brands never count; designer pages list designer brands too.
    val groups = mutableListOf(listOf("is_deleted:false"), listOf("brand.is_private_sale:false"))
    if (category.sourceType == CategoriesSourceType.Default) groups.add(listOf("brand.designer_only:false"))
    groups.add(listOf("genders:${category.shopType.code}"))
    category.rootCategorySlug?.takeIf { it.isNotBlank() }?.let { groups.add(listOf("categories.slug:$it")) }
    category.department?.takeIf { it.isNotBlank() }?.let { groups.add(listOf("brand.departments:$it")) }
    facetFilters = groups
}

/** The products that the search overlay recommends to a member before any text is typed. */
internal fun Query.setSearchOverlayParams(memberId: String, shopType: GenderType) {
    query = ""
    hitsPerPage = 12
    userToken = memberToken(memberId)
    clickAnalytics = true
    getRankingInfo = true
    applyQueryTagsOrDefault(shopType)
    ruleContexts = listOf("android", "search_recommended_products_carousel")
    facetFilters = listOf(listOf("is_deleted:false"), listOf("genders:${shopType.code}"))
}

/** A page of recommended products of one shop type for the carousel named by searchSource. */
internal fun Query.setRecommendedProductsParams(
    request: RecommendedProductsRequestData,
    shopType: GenderType,
    searchSource: String
) {
    query = ""
    offset = request.offset ?: 0
    length = request.limit ?: 12
    userToken = memberToken(request.memberId)
    clickAnalytics = true
    applyQueryTagsOrDefault(shopType)
    ruleContexts = listOf("android", searchSource)
    val groups = mutableListOf(listOf("is_deleted:false"), listOf("genders:${shopType.code}"))
    if (request.labelType.isNotBlank()) groups.add(listOf("labels.type:${request.labelType}"))
    request.sourceCategorySlug?.takeIf { it.isNotBlank() }?.let { groups.add(listOf("categories.slug:$it")) }
    request.sourceBrandCategoryPageId?.takeIf { it.isNotBlank() }?.let {
        groups.add(listOf("category_page_id:" + GenderLabels.localizedGender(shopType, request.language) + " > " + it))
    }
    request.excludeIds?.forEach { groups.add(listOf("objectID:-$it")) }
    facetFilters = groups
}

/** The brands whose name matches the text, for one shop type and member. */
class RemoteProductMedia(
    private val shopType: GenderType,
    private val queryString: String,
    private val memberId: String
) : (Query) -> Unit {
    override fun invoke(query: Query) {
        query.query = queryString
        query.userToken = memberToken(memberId)
        query.applyQueryTags(shopType, queryString.isNotBlank())
        query.ruleContexts = listOf("android", "brands_search")
        query.facetFilters = listOf(listOf("genders:${shopType.code}"))
    }
}

/**
 * Searches the products and the query suggestions of the language for the text in one call, for
 * one shop type and member. With the augmented flow, results are personalised for the member.
 */
internal class SearchSuggestionsSupplier(
    private val language: Language,
    private val isAugmentedFlowEnabled: Boolean,
    private val searcher: AlgoliaSearchRepository,
    private val queryString: String,
    private val memberId: String,
    private val shopType: GenderType
) : Supplier<Single<algolia.SearchResultsData>> {
    override fun get(): Single<algolia.SearchResultsData> {
        val productIndex = language.indexPrefix + "_products"
        val suggestionIndex = language.indexPrefix + "_products_query_suggestions"
        val products = buildQuery {
            query = queryString
            hitsPerPage = 20
            userToken = memberToken(memberId)
            clickAnalytics = true
            enablePersonalization = isAugmentedFlowEnabled
            applyQueryTags(shopType, queryString.isNotBlank())
            ruleContexts = listOf("android", "search")
            facetFilters = listOf(listOf("is_deleted:false"), listOf("genders:${shopType.code}"))
        }
        val suggestions = buildQuery {
            query = queryString
            hitsPerPage = 10
        }
        return searcher.fetchBrandsByIds(
            listOf(IndexQuery(IndexName(productIndex), products), IndexQuery(IndexName(suggestionIndex), suggestions))
        ).map(SuggestionsResponseMapper(productIndex, suggestionIndex))
            .logRequest("Search Algolia Request")
    }
}

/**
 * One catalog page: the products of the request on the index of its sort order, with every facet
 * counted, and for each filter that the user set a facet-only query without it, so that its other
 * values stay on offer.
 */
internal class ProductCatalogSupplier(
    private val request: ProductCatalogRequestData,
    private val isAugmentedFlowEnabled: Boolean,
    private val searcher: AlgoliaSearchRepository
) : Supplier<Single<ProductCatalogResultsData>> {

    override fun get(): Single<ProductCatalogResultsData> {
        val sortSuffix = when (request.sortBy) {
            SortOption.PriceLowToHigh -> "_price_asc"
            SortOption.PriceHighToLow -> "_price_desc"
            SortOption.Newest -> "_publish_date_desc"
            SortOption.HotDeals -> "_discount_date_desc"
            else -> ""
        }
        val indexName = IndexName(request.language.indexPrefix + "_products" + sortSuffix)
        val isCategoryPage = request.sourceType == ProductCatalogSourceType.Category
        val selected = selectedFilters()
        val allFacets = ALL_FILTERS.map { Attribute(it.attribute) }.toSet() + Attribute(AttributeFilter.PriceFilter.attribute)
        val main = buildQuery {
            setCatalogParams()
            offset = request.offset ?: 0
            length = request.limit ?: 10
            facets = allFacets
            facetFilters { FacetFilterBuilder(request, isCategoryPage, AttributeFilter.PriceFilter, selected).invoke(this) }
            numericFilters = priceFilters()
        }
        // A filter's own values are counted without it, so that the user can pick another one.
        val facetQueries = selected.filter { it != AttributeFilter.GenderFilter }.map { filter ->
            buildQuery {
                setCatalogParams()
                hitsPerPage = 0
                facets = setOf(Attribute(filter.attribute))
                facetFilters {
                    FacetFilterBuilder(request, isCategoryPage, filter, ArrayList(selected - filter)).invoke(this)
                }
                numericFilters = priceFilters()
            }
        }
        return searcher.fetchBrandsByIds((listOf(main) + facetQueries).map { IndexQuery(indexName, it) })
            .map(AlgoliaSearchRepository.FiltersMapper(request, indexName))
            .logRequest("Product Catalog Algolia Request")
    }

    private fun Query.setCatalogParams() {
        query = request.query
        userToken = memberToken(request.memberId)
        clickAnalytics = true
        enablePersonalization = isAugmentedFlowEnabled
        applyQueryTags(request.shopType, request.query.isNotBlank())
        ruleContexts = listOf("android")
    }

    private fun priceFilters(): List<List<String>> = listOfNotNull(
        request.minPrice?.let { listOf("price>=$it") },
        request.maxPrice?.let { listOf("price<=$it") },
    )

    /** The filters that the request sets; the shop type always counts as set. */
    private fun selectedFilters(): ArrayList<AttributeFilter> = arrayListOf<AttributeFilter>(AttributeFilter.GenderFilter).apply {
        if (!request.categoryPageIds.isNullOrEmpty()) add(AttributeFilter.CategoryIdFilter)
        if (!request.brandCategoryPageIds.isNullOrEmpty()) add(AttributeFilter.BrandMetaFilter)
        if (!request.sizeSlugs.isNullOrEmpty()) add(AttributeFilter.ContainerSizeFilter)
        if (!request.colorIds.isNullOrEmpty()) add(AttributeFilter.ColorFilter)
        if (!request.patternIds.isNullOrEmpty()) add(AttributeFilter.PatternFilter)
        if (!request.promotionFilterId.isNullOrBlank()) add(AttributeFilter.PromotionFilter)
        if (!request.goodOnYouScoreIds.isNullOrEmpty()) add(AttributeFilter.GoodOnYouScoreFilter)
        if (!request.discountId.isNullOrBlank()) add(AttributeFilter.DiscountBucketsFilter)
    }

    private companion object {
        val ALL_FILTERS = listOf(
            AttributeFilter.GenderFilter, AttributeFilter.CategoryIdFilter, AttributeFilter.BrandMetaFilter,
            AttributeFilter.ContainerSizeFilter, AttributeFilter.ColorFilter, AttributeFilter.PatternFilter,
            AttributeFilter.PromotionFilter, AttributeFilter.GoodOnYouScoreFilter, AttributeFilter.DiscountBucketsFilter,
        )
    }
}
