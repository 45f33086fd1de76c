/*
 * Singleton analytics parameter that reports its value under the key user_type.
 */
package params

import com.dratero.shop.core.analytics.AnalyticsParam

object UserTypeParam : AnalyticsParam("user_type")
