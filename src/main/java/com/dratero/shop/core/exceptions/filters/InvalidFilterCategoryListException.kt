/*
 * Message-carrying IllegalStateException subclass, so catching IllegalStateException also catches
 * it.
 */
package com.dratero.shop.core.exceptions.filters

class InvalidFilterCategoryListException(
    message: String,
) : IllegalStateException(message)
