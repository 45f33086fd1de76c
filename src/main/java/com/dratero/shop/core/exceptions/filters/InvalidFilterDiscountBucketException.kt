/*
 * IllegalStateException subclass built from one message string and nothing else.
 */
package com.dratero.shop.core.exceptions.filters

class InvalidFilterDiscountBucketException(
    message: String,
) : IllegalStateException(message)
