/*
 * Subclass of IllegalStateException that only passes its message to the superclass.
 */
package com.dratero.shop.core.exceptions.filters

class InvalidFilterBrandException(
    message: String,
) : IllegalStateException(message)
