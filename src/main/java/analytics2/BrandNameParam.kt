/*
 * Private constructor leaves BRAND_NAME, keyed "brand_name", as this class's only instance.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class BrandNameParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val BRAND_NAME = BrandNameParam("brand_name")
    }
}
