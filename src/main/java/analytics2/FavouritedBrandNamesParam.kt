/*
 * Single "favourited_brand_names" analytics parameter; the companion object is also an
 * AnalyticsParam carrying the same name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class FavouritedBrandNamesParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("favourited_brand_names") {
        val FAVOURITED_BRAND_NAMES = FavouritedBrandNamesParam("favourited_brand_names")
    }
}
