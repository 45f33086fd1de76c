package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

/**
 * Sets the recurrence info for a line item in the cart.
 */
class SetLineItemRecurrenceInfo : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * Instances are all equal because there is no line item or recurrence state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetLineItemRecurrenceInfo) return false
        return true
    }

    // No field values are kept, so every instance shares one hash.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Constant text; lineItemId and recurrenceInfo are not stored and always print null.
     */
    override fun toString(): String = "SetLineItemRecurrenceInfo(lineItemId=null, recurrenceInfo=null)"
}
