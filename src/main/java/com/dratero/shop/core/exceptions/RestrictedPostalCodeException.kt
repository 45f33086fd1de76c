/*
 * An IllegalStateException for a restricted postal code, which carries a string-to-string details
 * map that may be null.
 */
package com.dratero.shop.core.exceptions

class RestrictedPostalCodeException(
    override val message: String,
    val details: Map<String, String>?,
) : IllegalStateException(message)
