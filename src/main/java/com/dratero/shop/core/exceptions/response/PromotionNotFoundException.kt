/*
 * NotFoundException subclass, so it always reports status 404 with the given message.
 */
package com.dratero.shop.core.exceptions.response

class PromotionNotFoundException(message: String) :
    NotFoundException(message)
