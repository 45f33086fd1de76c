/*
 * Single "list_id" analytics parameter; the companion object is also an AnalyticsParam with that
 * name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ListIdParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("list_id") {
        val LIST_ID = ListIdParam("list_id")
    }
}
