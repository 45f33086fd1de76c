/*
 * Single analytics parameter sent under the key "type"; the companion is an AnalyticsParam with
 * that key.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ItemTypeParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("type") {
        val ITEM_TYPE = ItemTypeParam("type")
    }
}
