/*
 * NotFoundException subclass, so it always reports status 404 with the given message.
 */
package com.dratero.shop.core.exceptions.response

class CollectionNotFoundException(message: String) :
    NotFoundException(message)
