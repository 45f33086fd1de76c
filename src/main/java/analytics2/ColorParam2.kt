package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

/**
 * Only color exists, since the constructor is private.
 */
class ColorParam2 private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val color = ColorParam2(ColorParam.COLOR.analyticsName)
    }
}
