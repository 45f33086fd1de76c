/*
 * An input with no fields, written by InputTypeMarshaller; equality depends only on the runtime
 * class, so any two instances match.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

class RemoveCartItemShippingAddress() : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RemoveCartItemShippingAddress
    }

    // All instances are equal, so they share one hash.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Fixed text that is the same for every instance, since the class holds no state to show.
     */
    override fun toString(): String = "RemoveCartItemShippingAddress(addressKey=null)"
}
