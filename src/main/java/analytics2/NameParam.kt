/*
 * Single "name" analytics parameter; the companion object is also an AnalyticsParam named "name".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class NameParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("name") {
        val NAME = NameParam("name")
    }
}
