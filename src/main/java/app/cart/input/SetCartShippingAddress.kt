package app.cart.input

import s4.j_2
import s4.k

/**
 * address defaults to j_2(null, false). When an AddressInput is given, it must carry a country.
 */
data class SetCartShippingAddress(
    val address: j_2<AddressInput?> = j_2(null, false),
) : k
