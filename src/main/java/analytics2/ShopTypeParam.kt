package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

/**
 * Only shopType exists, since the constructor is private.
 */
class ShopTypeParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam(AnalyticsParam.ShopTypeParam.analyticsName) {
        val shopType = ShopTypeParam(AnalyticsParam.ShopTypeParam.analyticsName)
    }
}
