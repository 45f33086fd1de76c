/*
 * An IllegalStateException for a cart item that cannot be found, always with a non-null message.
 */
package com.dratero.shop.core.exceptions

class CartItemNotFoundException(override val message: String) : IllegalStateException(message)
