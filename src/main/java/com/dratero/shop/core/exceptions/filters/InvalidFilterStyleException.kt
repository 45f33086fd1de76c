/*
 * IllegalStateException subclass with no message, unlike the other filter exceptions, which take
 * one.
 */
package com.dratero.shop.core.exceptions.filters

class InvalidFilterStyleException : IllegalStateException()
