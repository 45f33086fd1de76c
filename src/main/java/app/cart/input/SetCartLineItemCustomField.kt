/*
 * Fieldless input type: the marshaller wraps this instance, and equality and hash depend only on
 * the class, never on the instance.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

public class SetCartLineItemCustomField : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SetCartLineItemCustomField) return false
		// There are no fields, so any object of this type counts as equal.
		return true
	}
	
	public override fun hashCode(): Int {
		return javaClass.hashCode()
	}
	
	public override fun toString(): String {
		return "SetCartLineItemCustomField(lineItemId=null, name=null, value=null, lineItemKey=null)"
	}
}
