/*
 * An IllegalStateException that hands its message to the superclass without declaring its own
 * property.
 */
package com.dratero.shop.core.exceptions

class InvalidCartItemException(message: String) : IllegalStateException(message)
