/*
 * Single "objectID" analytics parameter, in camel case; the companion is also an AnalyticsParam of
 * that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ObjectIdParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("objectID") {
        val OBJECT_ID = ObjectIdParam("objectID")
    }
}
