/*
 * Private constructor leaves PROMO_CREATIVE, keyed "promo_creative", as the only instance of this
 * class.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class PromoCreativeParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val PROMO_CREATIVE = PromoCreativeParam("promo_creative")
    }
}
