/*
 * A RuntimeException for a wrong email, which passes its nullable message straight through.
 */
package com.dratero.shop.core.exceptions

class WrongEmailException(message: String?): RuntimeException(message)
