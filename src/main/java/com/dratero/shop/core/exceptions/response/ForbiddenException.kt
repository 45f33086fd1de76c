/*
 * Open client exception that always reports status 403 and exposes its message as an overridden
 * property.
 */
package com.dratero.shop.core.exceptions.response

open class ForbiddenException(override val message: String) : ClientResponseException(403, message)
