package com.dratero.shop.core.exceptions.response

/**
 * An exception thrown when an app instance id is needed but isn't available
 */
class AppInstanceIdNotAvailableException : RuntimeException()
