package app.screens

import w7.d_2
import w7.e_2

/**
 * Screen wrapper whose factory builds MenuLanguageFragment, index 0.
 */
class MenuLanguageScreen(factory: d_2, i: Int) : e_2(factory, i) {
    companion object {
        val instance = MenuLanguageScreen(MenuLanguageFragmentFactory(), 0)
    }

}
