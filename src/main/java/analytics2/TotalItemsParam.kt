/*
 * The analytics parameter sent under the key "total_items".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object TotalItemsParam : AnalyticsParam("total_items")
