/*
 * Open base fixing status 401, derived from ResponseException directly rather than
 * ClientResponseException.
 */
package com.dratero.shop.core.exceptions.response

open class UnauthorizedException(message: String) : ResponseException(401, message)
