package algolia

import app.dispatch3.Language
import com.dratero.shop.core.model.CategoriesSourceType
import com.dratero.shop.core.model.GenderType

/**
 * Holds the inputs for a category request; the shop type and root slug are also read as gender and
 * category slug.
 */
data class AlgoliaCategoriesRequestData(
    val shopType: GenderType,
    val language: Language,
    val rootCategorySlug: String?,
    val department: String?,
    val sourceType: CategoriesSourceType,
    val memberId: String,
) {
    val gender: GenderType get() = shopType

    val categorySlug: String? get() = rootCategorySlug
}
