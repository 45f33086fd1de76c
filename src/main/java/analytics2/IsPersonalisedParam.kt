/*
 * The analytics parameter sent under the key "is_personalised".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object IsPersonalisedParam : AnalyticsParam("is_personalised")
