/*
 * Single "subject_attributes" analytics parameter; the companion object is also an AnalyticsParam
 * of that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class SubjectAttributesParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("subject_attributes") {
        val SUBJECT_ATTRIBUTES = SubjectAttributesParam("subject_attributes")
    }
}
