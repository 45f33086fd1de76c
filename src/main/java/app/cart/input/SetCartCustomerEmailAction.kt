/*
 * Wraps one optional email for a set-customer-email cart action; equality, hashing and the text
 * form all depend on that single Input.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input

class SetCartCustomerEmailAction : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	/**
	 * Starts absent, so an unassigned email is told apart from one set to null.
	 */
	var email: Input<String?> = Input.absent()
	
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is app.cart.input.SetCartCustomerEmailAction) return false
		
		if (!this.email.equals(other.email)) return false
		
		return true
	}
	
	public override fun hashCode(): Int = this.email.hashCode()
	
	public override fun toString(): String = "SetCartCustomerEmail(" + "email=" + this.email + ")"
}
