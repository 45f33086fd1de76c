/*
 * Wraps one optional day count for a cart action and marshals it through InputTypeMarshaller;
 * equality, hashing and the text form all follow that single Input.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input

class SetCartDeleteDaysAfterLastModificationAction : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	/**
	 * Absent until assigned; an Int value of any sign is accepted here, as nothing checks its
	 * range.
	 */
	var deleteDaysAfterLastModification: Input<Int?> = Input.absent()
	
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is app.cart.input.SetCartDeleteDaysAfterLastModificationAction) return false
		
		if (!this.deleteDaysAfterLastModification.equals(other.deleteDaysAfterLastModification)) return false
		
		return true
	}
	
	/**
	 * Uses the one field's hash, matching equals, which compares only that field.
	 */
	public override fun hashCode(): Int = this.deleteDaysAfterLastModification.hashCode()
	
	public override fun toString(): String =
		"SetCartDeleteDaysAfterLastModification(" + "deleteDaysAfterLastModification=" +
		this.deleteDaysAfterLastModification + ")"
}
