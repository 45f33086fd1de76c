package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

/**
 * Sets a custom field for a cart shipping address.
 */
class SetCartShippingCustomField : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * Any two instances are equal because no fields exist to differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetCartShippingCustomField) return false
        return true
    }

    // No field values are kept, so every instance shares one hash.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Constant text; shippingKey, name and value are not stored, so they always print null.
     */
    override fun toString(): String = "SetCartShippingCustomField(shippingKey=null, name=null, value=null)"
}
