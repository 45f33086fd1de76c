/*
 * Reports bad cart input, with a general message and a separate validation message.
 */
package com.dratero.shop.core.exceptions

class CartInvalidInputException(
    override val message: String,
    val validationErrorMessage: String,
) : IllegalStateException(message)
