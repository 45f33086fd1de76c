package app.cart.input

import s4.j_2
import s4.k

/**
 * locale defaults to j_2(null, false), like most optional inputs in this package.
 */
data class SetCartLocale(
    val locale: j_2<String?> = j_2(null, false),
) : k
