package app.cart.input

/**
 * Sets the shipping method of the cart.
 *
 * @property shippingMethod The shipping method to set.
 */
data class SetMyCartShippingMethod(
    val shippingMethod: s4.j_2<ResourceIdentifierInput> = s4.j_2(null, false),
) : s4.k
