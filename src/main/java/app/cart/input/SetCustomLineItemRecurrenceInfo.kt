package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

/**
 * Sets the recurrence info for a custom line item in the cart.
 */
class SetCustomLineItemRecurrenceInfo : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * Equal to any other instance, since no line item or recurrence data is held.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetCustomLineItemRecurrenceInfo) return false
        return true
    }

    // No field values are kept, so every instance shares one hash.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Constant text; customLineItemId, customLineItemKey and recurrenceInfo are not stored and
     * always print null.
     */
    override fun toString(): String =
        "SetCustomLineItemRecurrenceInfo(customLineItemId=null, customLineItemKey=null, recurrenceInfo=null)"
}
