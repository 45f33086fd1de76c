/*
 * UnauthorizedException subclass, so it reports status 401 and is caught as UnauthorizedException.
 */
package com.dratero.shop.core.exceptions.response

class TokenExpiredException(message: String) : UnauthorizedException(message)
