/*
 * Holds the four optional inputs of a set-custom-type cart action as Apollo Input wrappers and
 * marshals the action through InputTypeMarshaller. equals, hashCode and toString all cover the
 * same four fields in the same order.
 */
package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

class SetCartCustomTypeAction : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
	/**
	 * Each field stays Input.absent() until assigned, which keeps an unset value apart from one
	 * explicitly set to null.
	 */
	var fields: Input<List<CustomFieldInput>?> = Input.absent()
	
	var type: Input<ResourceIdentifierInput?> = Input.absent()
	
	var typeKey: Input<String?> = Input.absent()
	
	var typeId: Input<String?> = Input.absent()
	
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is app.cart.input.SetCartCustomTypeAction) return false
		
		if (!this.fields.equals(other.fields)) return false
		else if (!this.type.equals(other.type)) return false
		else if (!this.typeKey.equals(other.typeKey)) return false
		else if (!this.typeId.equals(other.typeId)) return false
		
		return true
	}
	
	/**
	 * Hashes the same fields equals compares, so equal actions hash alike: result =
	 * 31*(31*(31*h(fields)+h(type))+h(typeKey))+h(typeId).
	 */
	public override fun hashCode(): Int {
		var result = this.fields.hashCode()
		result = 31 * result + this.type.hashCode()
		result = 31 * result + this.typeKey.hashCode()
		result = 31 * result + this.typeId.hashCode()
		return result
	}
	
	public override fun toString(): String = "SetCartCustomType(" + "fields=" + this.fields + ", " + "type=" + this.type +
		", " + "typeKey=" + this.typeKey + ", " + "typeId=" + this.typeId + ")"
}
