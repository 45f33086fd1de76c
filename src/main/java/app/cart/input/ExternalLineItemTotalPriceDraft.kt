package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

/**
 * External line item total price draft.
 */
class ExternalLineItemTotalPriceDraft : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * All instances compare equal, as no price or total price is stored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalLineItemTotalPriceDraft) return false
        return true
    }

    // No field values are kept, so all instances share one hash.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Constant text; price and totalPrice are not stored, so both always read null.
     */
    override fun toString(): String = "ExternalLineItemTotalPriceDraft(price=null, totalPrice=null)"
}
