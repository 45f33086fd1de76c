/*
 * Single "experiment" analytics parameter; the companion object is also an AnalyticsParam with
 * that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ExperimentParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("experiment") {
        val EXPERIMENT = ExperimentParam("experiment")
    }
}
