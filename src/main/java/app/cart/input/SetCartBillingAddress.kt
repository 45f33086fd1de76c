package app.cart.input

/**
 * Sets the billing address of the cart.
 *
 * @property address The address to set as the billing address.
 */
data class SetCartBillingAddress(
    val address: s4.j_2<AddressInput> = s4.j_2(null, false),
) : s4.k
