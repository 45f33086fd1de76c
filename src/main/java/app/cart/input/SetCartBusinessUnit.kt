package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

/**
 * Sets the business unit of the cart.
 */
class SetCartBusinessUnit : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * All instances compare equal, as no business unit is kept.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetCartBusinessUnit) return false
        return true
    }

    // No field values are kept, so all instances share one hash.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Constant text; businessUnit is not stored, so it always reads null.
     */
    override fun toString(): String = "SetCartBusinessUnit(businessUnit=null)"
}
