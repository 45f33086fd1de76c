/*
 * An IllegalStateException for brand errors, built from a message alone or from a message and a
 * cause.
 */
package com.dratero.shop.core.exceptions

class InvalidBrandException : IllegalStateException {
    constructor(message: String) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
