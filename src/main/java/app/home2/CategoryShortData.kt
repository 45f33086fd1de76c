/*
 * Holds a category's name, optional slug and page id, and an optional promotion.
 */
package app.home2

import com.dratero.shop.core.model.remote.CatalogPromotionData

data class CategoryShortData(
    val slug: String?,
    val name: String,
    val categoryPageId: String?,
    val promotion: CatalogPromotionData?
)
