/*
 * Holds one shared screen instance that pairs TertiaryFactory(2) with 0 for the e_2 base.
 */
package app.screens

import app.cart.FragmentFactory as TertiaryFactory
import app.navigation7.FragmentFactory as d_2
import app.navigation7.BasePagingSource as e_2

class TertiaryScreen(factory: d_2, i: Int) : e_2(factory, i) {
    companion object {
        val instance = TertiaryScreen(TertiaryFactory(2), 0)
    }
}
