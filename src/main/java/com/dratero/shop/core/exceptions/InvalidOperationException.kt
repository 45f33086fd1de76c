/*
 * An open IllegalStateException, and because its message is final, subclasses cannot override the
 * message.
 */
package com.dratero.shop.core.exceptions

open class InvalidOperationException(final override val message: String) : IllegalStateException(message)
