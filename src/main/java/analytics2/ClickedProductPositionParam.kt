/*
 * Single "position_of_clicked_product_id" analytics parameter; the private constructor leaves this
 * constant as the only instance, and the companion carries the same name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ClickedProductPositionParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("position_of_clicked_product_id") {
        val POSITION_OF_CLICKED_PRODUCT_ID =
            ClickedProductPositionParam("position_of_clicked_product_id")
    }
}
