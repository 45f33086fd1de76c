/*
 * Single "product_shop_type" analytics parameter; the companion object is also an AnalyticsParam
 * of that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ProductShopTypeParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("product_shop_type") {
        val PRODUCT_SHOP_TYPE = ProductShopTypeParam("product_shop_type")
    }
}
