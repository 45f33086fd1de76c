/*
 * Private constructor leaves PROMO_NAME, keyed "promo_name", as this class's only instance.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class PromoNameParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val PROMO_NAME = PromoNameParam("promo_name")
    }
}
