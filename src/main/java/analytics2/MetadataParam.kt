/*
 * Single "metadata" analytics parameter; the companion object is also an AnalyticsParam with that
 * name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class MetadataParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("metadata") {
        val METADATA = MetadataParam("metadata")
    }
}
