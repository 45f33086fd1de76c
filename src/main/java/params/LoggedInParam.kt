/*
 * Singleton analytics parameter that reports its value under the key logged_in.
 */
package params

import com.dratero.shop.core.analytics.AnalyticsParam

object LoggedInParam : AnalyticsParam("logged_in")
