/*
 * Holds no fields. The marshaller passes the instance to InputTypeMarshaller, and equals treats
 * any two instances as the same value.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

public class SetCartItemShippingAddressCustomType : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SetCartItemShippingAddressCustomType) return false
		return true
	}
	
	public override fun hashCode(): Int {
		// The class is final, so javaClass never varies and every instance gets the same hash.
		return javaClass.hashCode()
	}
	
	public override fun toString(): String {
		return "SetCartItemShippingAddressCustomType(addressKey=null, fields=null, type=null, typeKey=null, typeId=null)"
	}
}
