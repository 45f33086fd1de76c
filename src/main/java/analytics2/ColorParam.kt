/*
 * Single "color" analytics parameter; the companion object is also an AnalyticsParam named
 * "color".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ColorParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("color") {
        val COLOR = ColorParam("color")
    }
}
