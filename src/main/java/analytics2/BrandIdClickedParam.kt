/*
 * The analytics parameter sent under the key "brand_id_clicked".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object BrandIdClickedParam : AnalyticsParam("brand_id_clicked")
