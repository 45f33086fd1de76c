package app.cart.input

class SetCartCustomerEmailAction : s4.k {
	/**
	 * email starts as s4.j_2(null, false), and equals and hashCode compare only this wrapper.
	 */
	val email: s4.j_2<String?> = s4.j_2(null, false)
	
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is app.cart.input.SetCartCustomerEmailAction) return false
		
		if (!this.email.equals(other.email)) return false
		
		return true
	}
	
	public override fun hashCode(): Int = this.email.hashCode()
	
	public override fun toString(): String = "SetCartCustomerEmail(" + "email=" + this.email + ")"
}
