/*
 * Declares the app's search queries as RxJava Singles, each keyed by a Language or a request, most
 * also by shop type or member id; BrandSources wraps the two single-brand lookups as fetchBySlug
 * and fetchById.
 */
package app.search.algolia

import algolia.AlgoliaCategoriesRequestData
import algolia.AlgoliaFilterCategoryData
import algolia.ProductCatalogRequestData
import algolia.ProductCatalogResultsData
import algolia.RecommendedProductsRequestData
import algolia.RecommendedProductsResultsData
import app.dispatch3.Language
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchCategoryData
import io.reactivex.rxjava3.core.Single

/** The search queries of the app: products, suggestions, catalog pages, brands and categories. */
interface AlgoliaSearchService {

    /**
     * The result is untyped, so callers must cast it; getSuggestions is typed the same way.
     */
    fun searchProducts(
        queryString: String,
        language: Language,
        shopType: GenderType,
        memberId: String,
        isAugmentedFlowEnabled: Boolean
    ): Single<Any?>

    /**
     * Takes and returns the recommended-products types, not the catalog-page types of
     * getProductCatalog.
     */
    fun searchProductCatalog(request: RecommendedProductsRequestData): Single<RecommendedProductsResultsData>

    fun getCategory(slug: String, language: Language, memberId: String): Single<AlgoliaSearchCategoryData>

    /**
     * Looks a brand up by slug; fetchBySlug calls it.
     */
    fun getBrandByName(slug: String, language: Language): Single<AlgoliaSearchBrandData>

    /**
     * AlgoliaCategoryMapper.toCategories turns the returned facets into filter categories, keeping
     * their order.
     */
    fun fetchFacets(request: AlgoliaCategoriesRequestData): Single<List<AlgoliaFilterCategoryData>>

    fun getCategories(language: Language): Single<List<AlgoliaSearchCategoryData>>

    fun getSuggestions(language: Language, shopType: GenderType, memberId: String): Single<Any?>

    fun searchBrands(
        queryString: String,
        language: Language,
        shopType: GenderType,
        memberId: String
    ): Single<List<AlgoliaSearchBrandData>>

    /**
     * ProductCatalogSupplier builds this result type from a request and flag of these types.
     */
    fun getProductCatalog(
        request: ProductCatalogRequestData,
        isAugmentedFlowEnabled: Boolean
    ): Single<ProductCatalogResultsData>

    fun getBrands(language: Language): Single<List<AlgoliaSearchBrandData>>

    /**
     * fetchById calls it.
     */
    fun getBrandById(id: String, language: Language): Single<AlgoliaSearchBrandData>
}
