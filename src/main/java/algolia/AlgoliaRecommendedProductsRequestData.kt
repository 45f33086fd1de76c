/*
 * Carries a recommended-products query. By default it asks for 12 results from offset 0, sorted by
 * Newest, with labelType "icons". sourceBrandCategoryPageId has no default, so every caller must
 * pass it, even when it is null.
 */
package algolia

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.RecommendedProductsSourceType
import app.dispatch3.Language
import app.dispatch3.SortOption

data class AlgoliaRecommendedProductsRequestData(
    val excludeIds: List<String>? = null,
    val sourceCategorySlug: String? = null,
    val sourceBrandCategoryPageId: String?,
    val limit: Int? = 12,
    val offset: Int? = 0,
    val sortBy: SortOption = SortOption.Newest,
    val shopType: GenderType,
    val labelType: String = "icons",
    val sourceType: RecommendedProductsSourceType,
    val language: Language,
    val memberId: String
)
