package app.cart.input

class SetCartDeleteDaysAfterLastModificationAction : s4.k {
	/**
	 * Starts as s4.j_2(null, false); equality, hashing and toString all go through this one
	 * wrapper.
	 */
	val deleteDaysAfterLastModification: s4.j_2<Int?> = s4.j_2(null, false)
	
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is app.cart.input.SetCartDeleteDaysAfterLastModificationAction) return false
		
		if (!this.deleteDaysAfterLastModification.equals(other.deleteDaysAfterLastModification)) return false
		
		return true
	}
	
	public override fun hashCode(): Int = this.deleteDaysAfterLastModification.hashCode()
	
	public override fun toString(): String =
		"SetCartDeleteDaysAfterLastModification(" + "deleteDaysAfterLastModification=" +
		this.deleteDaysAfterLastModification + ")"
}
