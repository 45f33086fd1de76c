/*
 * Single "product_id_clicked" analytics parameter; the companion object is also an AnalyticsParam
 * of that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ClickedProductIdParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("product_id_clicked") {
        val PRODUCT_ID_CLICKED = ClickedProductIdParam("product_id_clicked")
    }
}
