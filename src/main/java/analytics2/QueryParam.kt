/*
 * Single "query" analytics parameter; the companion object is also an AnalyticsParam named
 * "query".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class QueryParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("query") {
        val QUERY = QueryParam("query")
    }
}
