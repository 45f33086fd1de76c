/*
 * Carries no fields: its marshaller wraps the instance, any two instances compare equal, and the
 * hash and the text are the same for all of them.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

public class AddCartDiscountCode : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AddCartDiscountCode) return false
		return true
	}
	
	public override fun hashCode(): Int {
		// Hashing the class gives every instance one hash, which matches equals.
		return AddCartDiscountCode::class.hashCode()
	}
	
	public override fun toString(): String {
		return "AddCartDiscountCode(code=null, validateDuplicates=null)"
	}
}
