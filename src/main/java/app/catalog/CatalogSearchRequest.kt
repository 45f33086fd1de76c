package app.catalog

import algolia.AlgoliaProductCatalogRequestData
import app.dispatch3.Language
import app.dispatch3.SortOption
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.ProductCatalogSourceType

/**
 * The catalog search query of one product list page, under the names that the catalog search
 * supplier gives: the page's own category or brand page ([categoryPageId] or
 * [brandCategoryPageId], at most one), the selected filters, the label or preferred-brands value
 * and the member the results are personalised for.
 */
fun CatalogSearchRequest(
    query: String,
    categoryPageId: String?,
    brandCategoryPageId: String?,
    categoryPageIds: List<String>?,
    excludeCatalogIds: List<String>?,
    sizeIds: List<String>?,
    colorsIds: List<String>?,
    patterns: List<String>?,
    minPrice: Int?,
    maxPrice: Int?,
    offset: Int?,
    sort: SortOption?,
    shopType: GenderType,
    preferredBrandsValue: String?,
    goodOnYouScoreIds: List<String>?,
    shippingTypesValue: String?,
    label: String?,
    dept: String?,
    collection: String?,
    productCatalogSourceType: ProductCatalogSourceType,
    language: Language,
    memberId: String,
): AlgoliaProductCatalogRequestData = AlgoliaProductCatalogRequestData(
    query = query,
    sourceCategoryPageId = categoryPageId,
    sourceBrandCategoryPageId = brandCategoryPageId,
    categoryPageIds = categoryPageIds,
    brandCategoryPageIds = excludeCatalogIds,
    sizeSlugs = sizeIds,
    colorIds = colorsIds,
    patternIds = patterns,
    minPrice = minPrice,
    maxPrice = maxPrice,
    offset = offset,
    sortBy = sort,
    shopType = shopType,
    promotionFilterId = preferredBrandsValue,
    goodOnYouScoreIds = goodOnYouScoreIds,
    discountId = shippingTypesValue,
    labelType = label,
    department = dept,
    collection = collection,
    sourceType = productCatalogSourceType,
    language = language,
    memberId = memberId,
)
