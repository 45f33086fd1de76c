package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

/**
 * Custom field input.
 */
class CustomFieldInput : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * Every instance equals every other, as no name or value is stored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomFieldInput) return false
        return true
    }

    // No field values are kept, so every instance shares one hash.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Constant text; name and value always read null.
     */
    override fun toString(): String = "CustomFieldInput(name=null, value=null)"
}
