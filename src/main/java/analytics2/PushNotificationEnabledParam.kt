/*
 * The analytics parameter sent under the key "push_notification_enabled".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object PushNotificationEnabledParam : AnalyticsParam("push_notification_enabled")
