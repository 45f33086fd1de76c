/*
 * Describes one product catalog request: the chosen filters as ids or slugs, price bounds, paging,
 * sort order, shop type and source type. Only excludeIds and limit have defaults, so every other
 * field must be passed. Limit is ten unless the caller sets it.
 */
package app.home2

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.ProductCatalogSourceType
import app.dispatch3.SortOption

data class ProductCatalogRequestData(
    val excludeIds: List<String>? = null,
    val sourceCategoryPageId: String?,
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
    val labelId: String?,
    val department: String?,
    val collection: String?,
    val searchQuery: String?,
    val goodOnYouScoreIds: List<String>?,
    val discountId: String?,
    val sourceType: ProductCatalogSourceType
)
