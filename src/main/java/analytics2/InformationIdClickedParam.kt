/*
 * The analytics parameter sent under the key "information_id_clicked".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object InformationIdClickedParam : AnalyticsParam("information_id_clicked")
