/*
 * Holds one shared screen instance built from MenuLanguageFragmentFactory and 0 for the e_2 base.
 */
package app.screens

import app.navigation7.FragmentFactory as d_2
import app.navigation7.BasePagingSource as e_2

class MenuLanguageScreen(factory: d_2, i: Int) : e_2(factory, i) {
    companion object {
        val instance = MenuLanguageScreen(MenuLanguageFragmentFactory(), 0)
    }

}
