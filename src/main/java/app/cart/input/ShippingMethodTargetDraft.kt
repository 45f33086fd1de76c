package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

/**
 * Represents a draft for a shipping method target.
 */
class ShippingMethodTargetDraft : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * Any two instances are equal because no key or quantity is stored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShippingMethodTargetDraft) return false
        return true
    }

    // No field values are kept, so every instance shares one hash.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Constant text; shippingMethodKey always prints null and quantity always prints 0.
     */
    override fun toString(): String = "ShippingMethodTargetDraft(shippingMethodKey=null, quantity=0)"
}
