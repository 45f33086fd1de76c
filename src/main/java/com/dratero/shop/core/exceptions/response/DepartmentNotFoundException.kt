/*
 * NotFoundException subtype that passes its message unchanged to the superclass constructor.
 */
package com.dratero.shop.core.exceptions.response

class DepartmentNotFoundException(message: String) : NotFoundException(message)
