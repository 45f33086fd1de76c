/*
 * Single "list_type" analytics parameter; the companion object is also an AnalyticsParam with that
 * name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ListTypeParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("list_type") {
        val LIST_TYPE = ListTypeParam("list_type")
    }
}
