/*
 * Single "product_kids_gender" analytics parameter; the companion object is also an AnalyticsParam
 * of that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ProductKidsGenderParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("product_kids_gender") {
        val PRODUCT_KIDS_GENDER = ProductKidsGenderParam("product_kids_gender")
    }
}
