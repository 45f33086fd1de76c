/*
 * An IllegalStateException whose non-null message overrides the nullable message it inherits.
 */
package com.dratero.shop.core.exceptions

class InvalidCartException(override val message: String) : IllegalStateException(message)
