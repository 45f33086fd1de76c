/*
 * A RuntimeException with no message, so only its type marks a wrong email or password.
 */
package com.dratero.shop.core.exceptions

class WrongEmailOrPasswordException: RuntimeException()
