/*
 * An analytics parameter that reuses the key name of LabelsParam.LABELS.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object LabelsParam2 : AnalyticsParam(LabelsParam.LABELS.analyticsName)
