/*
 * Fieldless input type: the marshaller wraps this instance, and equals accepts any instance of the
 * class, so all instances act as one value.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType

public class LineItemRecurrenceInfoInputDraft : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LineItemRecurrenceInfoInputDraft) return false
		return true
	}
	
	public override fun hashCode(): Int {
		// The class is final, so every instance yields the same hash, as equals requires.
		return javaClass.hashCode()
	}
	
	public override fun toString(): String {
		return "LineItemRecurrenceInfoInputDraft(recurrencePolicy=null, expiresAt=null, priceSelectionMode=null)"
	}
}
