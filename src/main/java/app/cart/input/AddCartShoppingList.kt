/*
 * Has no fields to send: the marshaller hands the instance to InputTypeMarshaller, and equals,
 * hashCode and toString treat all instances as one value.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

public class AddCartShoppingList : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AddCartShoppingList) return false
		// Passing the type check is enough, because there is no field to compare.
		return true
	}
	
	public override fun hashCode(): Int {
		return javaClass.hashCode()
	}
	
	public override fun toString(): String {
		return "AddCartShoppingList(shoppingList=null, supplyChannel=null, distributionChannel=null)"
	}
}
