/*
 * IllegalStateException subtype whose message is required and exposed as non-null.
 */
package com.dratero.shop.core.exceptions

class CartWarningException(override val message: String) : IllegalStateException(message)
