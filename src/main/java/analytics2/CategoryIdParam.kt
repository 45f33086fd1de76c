/*
 * The analytics parameter sent under the key "category_id".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object CategoryIdParam : AnalyticsParam("category_id")
