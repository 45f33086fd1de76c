package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

/**
 * Defines a custom field for the cart billing address.
 */
class SetCartBillingAddressCustomField : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * Instances are all equal because the class carries no name or value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetCartBillingAddressCustomField) return false
        return true
    }

    // No field values are kept, so every instance shares one hash.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Constant text; name and value are not stored and always print null.
     */
    override fun toString(): String = "SetCartBillingAddressCustomField(name=null, value=null)"
}
