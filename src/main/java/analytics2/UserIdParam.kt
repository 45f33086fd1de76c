/*
 * Single "user_id" analytics parameter; the companion object is also an AnalyticsParam with that
 * name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class UserIdParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("user_id") {
        val USER_ID = UserIdParam("user_id")
    }
}
