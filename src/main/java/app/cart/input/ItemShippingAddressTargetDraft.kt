/*
 * Declares a field-less GraphQL input type whose marshalling goes through an InputTypeMarshaller
 * built around the instance.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

class ItemShippingAddressTargetDraft : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is app.cart.input.ItemShippingAddressTargetDraft) return false
		
		return true
	}
	
	/**
	 * Every instance is equal to every other, so the class hash keeps hashCode consistent with
	 * equals.
	 */
	public override fun hashCode(): Int {
		return javaClass.hashCode()
	}
	
	public override fun toString(): String = "ItemShippingAddressTargetDraft(" + "addressKey=null" + ", " +
		"quantity=0" + ")"
}
