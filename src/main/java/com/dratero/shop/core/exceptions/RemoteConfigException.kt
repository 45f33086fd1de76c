/*
 * A RuntimeException that can be built from a message alone, from a message and an Int code, or
 * from a message and a cause.
 */
package com.dratero.shop.core.exceptions

class RemoteConfigException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(message: String?, code: Int) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
