package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

/**
 * Represents a draft for a shipping target.
 */
class ShippingTargetDraft : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    /**
     * Instances are all equal because no address, quantity or method is held.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShippingTargetDraft) return false
        return true
    }

    // No field values are kept, so every instance shares one hash.
    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * Constant text; quantity always prints 0 and both keys print null.
     */
    override fun toString(): String = "ShippingTargetDraft(addressKey=null, quantity=0, shippingMethodKey=null)"
}
