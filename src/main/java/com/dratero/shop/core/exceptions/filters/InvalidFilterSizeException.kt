/*
 * IllegalStateException subclass built from one message string and nothing else.
 */
package com.dratero.shop.core.exceptions.filters

class InvalidFilterSizeException(
    message: String,
) : IllegalStateException(message)
