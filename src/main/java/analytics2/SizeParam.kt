package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

/**
 * Only size exists, since the constructor is private.
 */
class SizeParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val size = SizeParam("size")
    }
}
