/*
 * The analytics parameter sent under the key "user_id_type".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object UserIdTypeParam : AnalyticsParam("user_id_type")
