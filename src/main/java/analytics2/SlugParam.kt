/*
 * Single "slug" analytics parameter; the companion object is also an AnalyticsParam named "slug".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class SlugParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("slug") {
        val SLUG = SlugParam("slug")
    }
}
