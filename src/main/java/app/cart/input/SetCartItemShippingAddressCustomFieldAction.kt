/*
 * Declares a field-less GraphQL input type for a cart action, with marshalling handed to an
 * InputTypeMarshaller around the instance.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

class SetCartItemShippingAddressCustomFieldAction : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is app.cart.input.SetCartItemShippingAddressCustomFieldAction) return false
		
		return true
	}
	
	/**
	 * All instances compare equal, so they share the class hash.
	 */
	public override fun hashCode(): Int {
		return javaClass.hashCode()
	}
	
	public override fun toString(): String = "SetCartItemShippingAddressCustomField(" + "addressKey=null" +
		", " + "name=null" + ", " + "value=null" + ")"
}
