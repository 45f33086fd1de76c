package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Sets a custom field for a cart.
 */
class SetCartCustomField(val name: String, val value: Input<String> = Input.absent()) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * Instances are equal when their name and value are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetCartCustomField) return false
        return name == other.name && value == other.value
    }

    // Hash is derived from name and value, consistent with equals.
    override fun hashCode(): Int = 31 * name.hashCode() + value.hashCode()

    /**
     * Constant text; name and value are not stored and always print null.
     */
    override fun toString(): String = "SetCartCustomField(name=null, value=null)"
}
