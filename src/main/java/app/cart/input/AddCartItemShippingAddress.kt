/*
 * Input type without fields; the marshaller wraps the instance, and equality, hash and text never
 * depend on which instance is used.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

public class AddCartItemShippingAddress : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AddCartItemShippingAddress) return false
		return true
	}
	
	public override fun hashCode(): Int {
		// The class is final, so javaClass is always this class and the hash is fixed.
		return javaClass.hashCode()
	}
	
	public override fun toString(): String {
		return "AddCartItemShippingAddress(address=null)"
	}
}
