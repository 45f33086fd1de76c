/*
 * IllegalStateException subclass whose single constructor argument becomes the exception message.
 */
package com.dratero.shop.core.exceptions.filters

class InvalidFilterCategoryException(
    message: String,
) : IllegalStateException(message)
