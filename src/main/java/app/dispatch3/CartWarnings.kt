package app.dispatch3

import com.dratero.shop.core.model.local.Cart

/**
 * Tells the cart's warnings apart by their type: a coupon warning names the coupon in its code; a
 * product warning names the cart line (its variation id) that stays in the cart with a warning.
 */
class CartWarnings {

    companion object {
        const val TYPE_COUPON = "coupon"
        const val TYPE_PRODUCT = "product"

        fun isCouponWarning(warning: Cart.Warning): Boolean = warning.type.equals(TYPE_COUPON, ignoreCase = true)

        fun shouldKeepProduct(warning: Cart.Warning): Boolean = warning.type.equals(TYPE_PRODUCT, ignoreCase = true)

        /** A product warning, under the name that checkout's cart update reads (WarningMatcher.matches). */
        fun matches(warning: Cart.Warning): Boolean = shouldKeepProduct(warning)
    }
}
