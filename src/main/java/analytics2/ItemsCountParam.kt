/*
 * Single analytics parameter sent under the key "num_items"; the companion is an AnalyticsParam
 * with that key.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ItemsCountParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("num_items") {
        val NUM_ITEMS = ItemsCountParam("num_items")
    }
}
