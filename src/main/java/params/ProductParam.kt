/*
 * Singleton analytics parameter that reports its value under the key product.
 */
package params

import com.dratero.shop.core.analytics.AnalyticsParam

object ProductParam : AnalyticsParam("product")
