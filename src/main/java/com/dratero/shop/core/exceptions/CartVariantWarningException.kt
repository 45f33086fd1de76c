package com.dratero.shop.core.exceptions

import com.dratero.shop.core.model.local.Cart

/**
 * The item may be null when the warning concerns no single cart item.
 */
class CartVariantWarningException(
    override val message: String,
    val item: Cart.Item?,
) : IllegalStateException(message) {

    /**
     * The same item under the name that the presenters read.
     */
    val cartItem: Cart.Item?
        get() = item
}
