/*
 * Turns catalog request data into a product catalog search, as an RxJava Supplier of a
 * Single<ProductPage>. Each get reads the current language and experiment flag. It then derives
 * the category and brand ids, label and preferred brands value from the source type, sends the
 * request through the catalog source's algoliaApi and maps the response with ProductPageMapper.
 */
package app.repository

import app.catalog.CatalogSearchRequest
import app.dispatch3.Language
import app.home2.ProductCatalogRequestData
import app.shop.ProductPageMapper
import com.dratero.shop.core.model.ProductCatalogSourceType
import io.reactivex.rxjava3.core.Single

internal class CatalogSearchSupplier(
    val configHolder: CatalogConfig,
    val sourceParams: ProductCatalogRequestData,
    val memberId: String,
) : io.reactivex.rxjava3.functions.Supplier<Single<ProductPage>> {

    override fun get(): Single<ProductPage> {
        val language = configHolder.languageProvider.language
        // Augmented search is requested only for a search catalog in Dutch with the experiment
        // flag on, and any other combination sends false.
        val isAiSearchEnabled = sourceParams.sourceType == ProductCatalogSourceType.SearchCatalog &&
                language == Language.Dutch && configHolder.eppoRemoteConfigManager.isAugmentedSearchEnabled
        // The catalog's own category or brand is sent separately and left out of the id lists
        val (categoryPageId, brandCategoryPageId) = when (sourceParams.sourceType) {
            ProductCatalogSourceType.Category -> Pair(sourceParams.sourceCategoryPageId, null)
            // A null list fails requireNotNull and an empty list fails first(). For ids [a, b, c],
            // a becomes the brand id and [b, c] is excluded, and the filter also drops any
            // repeated a.
            ProductCatalogSourceType.Brand, ProductCatalogSourceType.Icons ->
                Pair(null, requireNotNull(sourceParams.brandCategoryPageIds).first())
            else -> Pair(null, null)
        }
        // Icons and NewIn set a fixed label, and HotDeals sets a fixed preferred brands value.
        // Every other type passes labelId as the preferred brands value and sends no label.
        val (label, preferredBrandsValue) = when (sourceParams.sourceType) {
            ProductCatalogSourceType.Icons -> Pair("icons", null)
            ProductCatalogSourceType.HotDeals -> Pair(null, "HOT_DEALS")
            ProductCatalogSourceType.NewIn -> Pair("new", null)
            else -> Pair(null, sourceParams.labelId)
        }
        // The query defaults to an empty string when searchQuery is null.
        return configHolder.catalogSource.algoliaApi.getProductCatalog(
            CatalogSearchRequest(
                query = sourceParams.searchQuery ?: "",
                categoryPageId = categoryPageId,
                brandCategoryPageId = brandCategoryPageId,
                categoryPageIds = sourceParams.categoryPageIds?.filter { it != categoryPageId },
                excludeCatalogIds = sourceParams.brandCategoryPageIds?.filter { it != brandCategoryPageId },
                sizeIds = sourceParams.sizeSlugs,
                colorsIds = sourceParams.colorIds,
                patterns = sourceParams.patternIds,
                minPrice = sourceParams.minPrice,
                maxPrice = sourceParams.maxPrice,
                offset = sourceParams.offset,
                sort = sourceParams.sortBy,
                shopType = sourceParams.shopType,
                preferredBrandsValue = preferredBrandsValue,
                goodOnYouScoreIds = sourceParams.goodOnYouScoreIds,
                shippingTypesValue = sourceParams.discountId,
                label = label,
                dept = sourceParams.department,
                collection = sourceParams.collection,
                productCatalogSourceType = sourceParams.sourceType,
                language = language,
                memberId = memberId
            ),
            isAiSearchEnabled
        )
            .map(ProductPageMapper(configHolder.catalogSource))
    }
}
