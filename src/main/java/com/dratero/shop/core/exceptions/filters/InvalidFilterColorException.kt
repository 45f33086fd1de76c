/*
 * Subclass of IllegalStateException that only forwards the given message upward.
 */
package com.dratero.shop.core.exceptions.filters

class InvalidFilterColorException(
    message: String,
) : IllegalStateException(message)
