package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

/**
 * Only consciousScore exists, since the constructor is private.
 */
class ConsciousScoreParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val consciousScore = ConsciousScoreParam("conscious_score")
    }
}
