/*
 * Holds one shared screen instance that pairs FragmentCreator(1) with 0 for the e_2 base.
 */
package app.screens

import app.navigation6.FragmentCreator
import app.navigation7.FragmentFactory as d_2
import app.navigation7.BasePagingSource as e_2

class QuaternaryScreen(factory: d_2, i: Int) : e_2(factory, i) {
    companion object {
        val instance = QuaternaryScreen(FragmentCreator(1), 0)
    }

}
