/*
 * Final ResponseException taking any status code, outside the ClientResponseException branch.
 */
package com.dratero.shop.core.exceptions.response

class ServerResponseException(statusCode: Int, message: String) :
    ResponseException(statusCode, message)
