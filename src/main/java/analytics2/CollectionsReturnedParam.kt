/*
 * Single "num_collections_returned" analytics parameter; the companion object is also an
 * AnalyticsParam with the same name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class CollectionsReturnedParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("num_collections_returned") {
        val NUM_COLLECTIONS_RETURNED = CollectionsReturnedParam("num_collections_returned")
    }
}
