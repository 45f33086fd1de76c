/*
 * Holds no fields; InputTypeMarshaller receives the instance, every instance equals every other,
 * and the hash comes from the class.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

public class AddCartPayment : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AddCartPayment) return false
		return true
	}
	
	public override fun hashCode(): Int {
		return javaClass.hashCode()
	}
	
	public override fun toString(): String {
		// Returns the same fixed text for each instance.
		return "AddCartPayment(payment=null)"
	}
}
