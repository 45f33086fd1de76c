/*
 * Declares a GraphQL input type that carries no fields and hands its marshalling to an
 * InputTypeMarshaller built around the instance.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

class HighPrecisionMoneyInput : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is app.cart.input.HighPrecisionMoneyInput) return false
		
		return true
	}
	
	/**
	 * Since equals treats any two instances as equal, hashing the class gives them all the same
	 * value.
	 */
	public override fun hashCode(): Int {
		return javaClass.hashCode()
	}
	
	public override fun toString(): String = "HighPrecisionMoneyInput(" + "currencyCode=null" + ", " +
		"preciseAmount=0" + ", " + "fractionDigits=0" + ", " + "centAmount=null" + ")"
}
