package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

/**
 * Changes the tax mode of the cart.
 */
class ChangeMyCartTaxMode : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * All instances compare equal, as no tax mode is held.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeMyCartTaxMode) return false
        return true
    }

    // No field values are kept, so all instances share one hash code.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Constant text; taxMode is not stored, so it always shows null.
     */
    override fun toString(): String = "ChangeMyCartTaxMode(taxMode=null)"
}
