/*
 * The analytics parameter sent under the key "category_id_clicked".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object CategoryIdClickedParam : AnalyticsParam("category_id_clicked")
