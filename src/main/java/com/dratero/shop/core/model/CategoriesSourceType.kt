package com.dratero.shop.core.model

import androidx.annotation.Keep

/**
 * An enum class representing the supported sources of categories
 */
@Keep
enum class CategoriesSourceType {
    Default,
    Designer
}
