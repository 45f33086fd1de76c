package algolia

import app.dispatch3.Language
import com.dratero.shop.core.model.CategoriesSourceType
import com.dratero.shop.core.model.GenderType

/**
 * Holds the inputs for a category request. Shop type, language, root slug and department stay
 * private, so callers can read only the source type and member id.
 */
internal data class AlgoliaCategoriesRequestData(
    private val shopType: GenderType,
    private val language: Language,
    private val rootCategorySlug: String?,
    private val department: String?,
    val sourceType: CategoriesSourceType,
    val memberId: String,
)
