/*
 * Single "title" analytics parameter; the companion object is also an AnalyticsParam named
 * "title".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class TitleParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("title") {
        val TITLE = TitleParam("title")
    }
}
