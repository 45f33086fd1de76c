/*
 * Reports a conflicting cart change, with a message and a version number that may be null.
 */
package com.dratero.shop.core.exceptions

import java.util.ConcurrentModificationException

class CartConcurrentModificationException(
    override val message: String,
    val version: Int?,
) : ConcurrentModificationException(message)
