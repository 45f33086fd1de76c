/*
 * Single "gender" analytics parameter; the companion object is also an AnalyticsParam named
 * "gender".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class GenderParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("gender") {
        val GENDER = GenderParam("gender")
    }
}
