/*
 * Single "size_selected" analytics parameter; the companion object is also an AnalyticsParam with
 * that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class SizeSelectedParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("size_selected") {
        val SIZE_SELECTED = SizeSelectedParam("size_selected")
    }
}
