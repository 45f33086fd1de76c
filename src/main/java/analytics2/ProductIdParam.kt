/*
 * The analytics parameter keyed "product_id"; analytics.ProductIdParam is an alias of it.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object ProductIdParam : AnalyticsParam("product_id")
