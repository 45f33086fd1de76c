/*
 * The analytics parameter keyed "cart_id"; BillyPix receives it as "order_id".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object CartIdParam : AnalyticsParam("cart_id")
