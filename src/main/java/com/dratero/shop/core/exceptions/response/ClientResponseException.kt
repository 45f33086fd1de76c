/*
 * Open base passing any status and message on; subclasses here fix 400, 403 and 404.
 */
package com.dratero.shop.core.exceptions.response

open class ClientResponseException(statusCode: Int, message: String) :
    ResponseException(statusCode, message)
