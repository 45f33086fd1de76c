/*
 * Single "sku" analytics parameter; the companion object is also an AnalyticsParam named "sku".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class SkuParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("sku") {
        val SKU = SkuParam("sku")
    }
}
