/*
 * An IllegalStateException for a web-only discount code, always with a non-null message.
 */
package com.dratero.shop.core.exceptions

class DiscountCodeWebOnlyException(override val message: String) : IllegalStateException(message)
