/*
 * Private constructor leaves PROMO_ID, keyed "promo_id", as the only instance.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class PromoIdParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val PROMO_ID = PromoIdParam("promo_id")
    }
}
