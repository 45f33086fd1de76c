package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

/**
 * Changes the quantity of a line item in the cart.
 */
class ChangeCartLineItemQuantity : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * Any two instances are equal because there are no fields to compare.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeCartLineItemQuantity) return false
        return true
    }

    // No field values are kept, so every instance shares one fixed hash.
    override fun hashCode(): Int = 0

    /**
     * Fixed text naming fields that are not stored; quantity always shows 0 and the rest null.
     */
    override fun toString(): String =
        "ChangeCartLineItemQuantity(lineItemId=null, lineItemKey=null, quantity=0, externalPrice=null, externalTotalPrice=null)"
}
