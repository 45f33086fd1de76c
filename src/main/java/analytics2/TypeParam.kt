/*
 * Private constructor leaves TYPE, keyed "type", as the only instance.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class TypeParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val TYPE = TypeParam("type")
    }
}
