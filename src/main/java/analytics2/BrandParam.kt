/*
 * Single "brand" analytics parameter; the companion object is also an AnalyticsParam named
 * "brand".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class BrandParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("brand") {
        val BRAND = BrandParam("brand")
    }
}
