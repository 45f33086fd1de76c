/*
 * Private constructor leaves LABELS, keyed "labels", as this class's only instance.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class LabelsParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val LABELS = LabelsParam("labels")
    }
}
