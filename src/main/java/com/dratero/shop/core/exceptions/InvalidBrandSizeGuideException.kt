/*
 * An IllegalStateException for size guide errors, which passes its nullable message straight to
 * the superclass.
 */
package com.dratero.shop.core.exceptions

class InvalidBrandSizeGuideException(message: String?) : IllegalStateException(message)
