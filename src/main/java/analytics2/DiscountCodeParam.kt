/*
 * The analytics parameter sent under the key "discount_code".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object DiscountCodeParam : AnalyticsParam("discount_code")
