/*
 * A RuntimeException for a user who already exists, which passes its nullable message straight
 * through.
 */
package com.dratero.shop.core.exceptions

class UserAlreadyExistsException(message: String?) : RuntimeException(message)
