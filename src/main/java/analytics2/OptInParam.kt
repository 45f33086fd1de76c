/*
 * The analytics parameter sent under the key "opt_in".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object OptInParam : AnalyticsParam("opt_in")
