/*
 * Single "item" analytics parameter; the companion object is also an AnalyticsParam named "item".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ItemParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("item") {
        val ITEM = ItemParam("item")
    }
}
