/*
 * Root of the response exceptions: a RuntimeException that exposes its HTTP status code as a
 * property.
 */
package com.dratero.shop.core.exceptions.response

open class ResponseException(val statusCode: Int, message: String) :
    RuntimeException(message)
