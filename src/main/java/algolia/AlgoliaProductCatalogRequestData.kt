/*
 * Carries one catalog query: search text, at most one source page, id lists for each facet, price
 * bounds, paging, sort order and the caller's shop type, language and member id. An optional
 * customFiltersBuilder lambda runs with a DSLGroupFacet receiver so it can add extra facet
 * filters.
 */
package algolia

import com.algolia.search.dsl.filtering.DSLGroupFacet
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.ProductCatalogSourceType
import app.dispatch3.Language
import app.dispatch3.SortOption

data class AlgoliaProductCatalogRequestData(
    val query: String,
    val sourceCategoryPageId: String?,
    val sourceBrandCategoryPageId: String?,
    val categoryPageIds: List<String>?,
    val brandCategoryPageIds: List<String>?,
    val sizeSlugs: List<String>?,
    val colorIds: List<String>?,
    val patternIds: List<String>?,
    val minPrice: Int?,
    val maxPrice: Int?,
    val limit: Int? = 10,
    val offset: Int?,
    val sortBy: SortOption?,
    val shopType: GenderType,
    val promotionFilterId: String?,
    val goodOnYouScoreIds: List<String>?,
    val discountId: String?,
    val labelType: String?,
    val department: String?,
    val collection: String?,
    val sourceType: ProductCatalogSourceType,
    val language: Language,
    val memberId: String,
    val customFiltersBuilder: (DSLGroupFacet.() -> Unit)? = null,
) {
    init {
        // Construction fails when both source ids are set, for example a category page id together
        // with a brand page id. Either one alone, or neither, passes.
        if (sourceCategoryPageId != null && sourceBrandCategoryPageId != null) {
            throw IllegalArgumentException(
                "sourceCategoryPageId and sourceBrandCategoryPageId detected. Only one source is allowed"
            )
        }
    }
}
