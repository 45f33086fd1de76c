package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

/**
 * Changes the order of line items in the cart.
 */
class ChangeCartLineItemsOrder : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * Every instance equals every other, since no line item order is kept.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeCartLineItemsOrder) return false
        return true
    }

    // No field values are kept, so every instance hashes alike.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Constant text; lineItemOrder is not stored, so it always reads null.
     */
    override fun toString(): String = "ChangeCartLineItemsOrder(lineItemOrder=null)"
}
