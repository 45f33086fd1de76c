package app.cart.input

/**
 * Sets the country of the cart.
 *
 * @property country The new country of the cart.
 */
data class SetCartCountry(
    val country: s4.j_2<String> = s4.j_2(null, false),
) : s4.k
