/*
 * The analytics parameter sent under the key "unread_count".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object UnreadCountParam : AnalyticsParam("unread_count")
