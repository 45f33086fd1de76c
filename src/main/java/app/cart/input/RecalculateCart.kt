package app.cart.input

import s4.j_2
import s4.k

/**
 * Unlike the other actions, the default here is j_2(false, true), not j_2(null, false).
 */
data class RecalculateCart(
    val updateProductData: j_2<Boolean?> = j_2(false, true),
) : k
