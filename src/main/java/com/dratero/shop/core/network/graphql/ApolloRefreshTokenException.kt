/*
 * Defines an ApolloException subclass that is built from a message, with the underlying cause
 * optionally attached.
 */
package com.dratero.shop.core.network.graphql

import com.apollographql.apollo.exception.ApolloException

class ApolloRefreshTokenException : ApolloException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
