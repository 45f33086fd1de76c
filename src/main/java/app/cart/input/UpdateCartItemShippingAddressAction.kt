/*
 * Declares a field-less GraphQL input type for a cart action, marshalled through an
 * InputTypeMarshaller around the instance.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

class UpdateCartItemShippingAddressAction : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is app.cart.input.UpdateCartItemShippingAddressAction) return false
		
		return true
	}
	
	/**
	 * Instances are all equal, so the class hash serves every one.
	 */
	public override fun hashCode(): Int {
		return javaClass.hashCode()
	}
	
	public override fun toString(): String = "UpdateCartItemShippingAddress(" + "address=null" + ")"
}
