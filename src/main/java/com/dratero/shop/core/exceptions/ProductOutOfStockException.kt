/*
 * An IllegalStateException for an out-of-stock product, always with a non-null message.
 */
package com.dratero.shop.core.exceptions

class ProductOutOfStockException(override val message: String) : IllegalStateException(message)
