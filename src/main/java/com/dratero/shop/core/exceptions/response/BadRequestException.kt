/*
 * Client exception fixed at status 400 that carries an optional details map with its message.
 */
package com.dratero.shop.core.exceptions.response

class BadRequestException(
    override val message: String,
    val details: Map<out Any, Any>?
) : ClientResponseException(400, message)
