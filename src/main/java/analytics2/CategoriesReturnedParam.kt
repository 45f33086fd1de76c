/*
 * Single "num_categories_returned" analytics parameter; the companion object is also an
 * AnalyticsParam with the same name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class CategoriesReturnedParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("num_categories_returned") {
        val NUM_CATEGORIES_RETURNED = CategoriesReturnedParam("num_categories_returned")
    }
}
