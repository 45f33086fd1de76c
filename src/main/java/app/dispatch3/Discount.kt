/*
 * Models an applied discount code in two shapes: CT carries a cart discount detail, string id and
 * DiscountState, while T1 carries an acceptance flag with optional numeric id and line-item total.
 */
package app.dispatch3

import app.cart.input.DiscountState
import app.cart2.CartDiscountDetail

sealed class Discount {

    data class CT(
        val discountDetail: CartDiscountDetail,
        val discountCode: String,
        val discountCodeId: String,
        val state: DiscountState
    ) : Discount()

    data class T1(
        val discountCode: String,
        val discountCodeId: Int?,
        val isAccepted: Boolean,
        val lineItemDiscountsTotal: Int?
    ) : Discount()
}
