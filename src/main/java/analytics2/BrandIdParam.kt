/*
 * Single "brand_id" analytics parameter; the companion object is itself an AnalyticsParam with
 * that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class BrandIdParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("brand_id") {
        val BRAND_ID = BrandIdParam("brand_id")
    }
}
