/*
 * An IllegalStateException for an invalid discount code, always with a non-null message.
 */
package com.dratero.shop.core.exceptions

class DiscountCodeInvalidException(override val message: String) : IllegalStateException(message)
