/*
 * The analytics parameter sent under the key "cart_value".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object CartValueParam : AnalyticsParam("cart_value")
