package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

/**
 * Only pattern exists, since the constructor is private.
 */
class PatternParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val pattern = PatternParam("pattern")
    }
}
