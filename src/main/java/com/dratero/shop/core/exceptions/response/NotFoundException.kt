/*
 * Open base for the not-found exceptions, fixing status 404 for every subclass shown.
 */
package com.dratero.shop.core.exceptions.response

open class NotFoundException(override val message: String) :
    ClientResponseException(404, message)
