/*
 * An IllegalStateException for an expired discount code, always with a non-null message.
 */
package com.dratero.shop.core.exceptions

class DiscountCodeExpiredException(override val message: String) : IllegalStateException(message)
