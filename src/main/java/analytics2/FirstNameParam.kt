/*
 * Private constructor leaves FIRST_NAME, keyed "first_name", as this class's only instance.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class FirstNameParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val FIRST_NAME = FirstNameParam("first_name")
    }
}
