/*
 * A cart action with no fields, written through InputTypeMarshaller; all instances compare equal,
 * so one instance can stand for any other.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

class RemoveCartDiscountCode() : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
    override fun equals(other: Any?): Boolean {
        // Same-reference shortcut; the type check below would return true for this case as well.
        if (this === other) return true
        return other is RemoveCartDiscountCode
    }

    // All instances are equal, so they share one hash code.
    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "RemoveCartDiscountCode(discountCode=null)"
}
