/*
 * The analytics parameter sent under the key "collection_id_clicked".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object CollectionsIdClickedParam : AnalyticsParam("collection_id_clicked")
