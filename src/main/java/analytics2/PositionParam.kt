/*
 * Private constructor leaves POSITION, keyed "position", as this class's only instance.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class PositionParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val POSITION = PositionParam("position")
    }
}
