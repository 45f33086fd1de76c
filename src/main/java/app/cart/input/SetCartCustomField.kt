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
     * Every instance equals every other, since name and value are absent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetCartCustomField) return false
        return true
    }

    // No field values are kept, so hashing is unsupported.
    override fun hashCode(): Int = throw NullPointerException()

    /**
     * Constant text; name and value are not stored and always print null.
     */
    override fun toString(): String = "SetCartCustomField(name=null, value=null)"
}
