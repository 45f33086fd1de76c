/*
 * Subclass of NotFoundException, so it always carries status 404 and the given message.
 */
package com.dratero.shop.core.exceptions.response

class CategoryNotFoundException(message: String) :
    NotFoundException(message)
