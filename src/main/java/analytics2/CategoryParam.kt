package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

/**
 * Only category exists, since the constructor is private.
 */
class CategoryParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val category = CategoryParam("category")
    }
}
