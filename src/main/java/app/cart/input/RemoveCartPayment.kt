package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

/**
 * Removes a payment from the cart.
 */
class RemoveCartPayment : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * Every instance equals every other, since the class holds no state to compare.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoveCartPayment) return false
        return true
    }

    // No field values are kept, so every instance shares the class hash.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Fixed text; the named payment is not stored, so it always reads null.
     */
    override fun toString(): String = "RemoveCartPayment(payment=null)"
}
