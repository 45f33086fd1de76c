/*
 * Input type with no fields; the marshaller wraps the instance, and all instances are equal and
 * share one hash and one text.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

public class MoneyInput : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MoneyInput) return false
		return true
	}
	
	public override fun hashCode(): Int {
		// The KClass hash is shared by all instances, which keeps it consistent with equals.
		return MoneyInput::class.hashCode()
	}
	
	public override fun toString(): String {
		return "MoneyInput(currencyCode=null, centAmount=0)"
	}
}
