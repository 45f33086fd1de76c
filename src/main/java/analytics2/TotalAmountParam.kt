/*
 * The analytics parameter sent under the key "total_amount".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object TotalAmountParam : AnalyticsParam("total_amount")
