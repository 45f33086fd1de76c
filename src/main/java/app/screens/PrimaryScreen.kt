package app.screens

import screens.ScreenFactory
import w7.d_2
import w7.e_2

/**
 * Screen wrapper passing its factory and an index of 0 to e_2.
 */
class PrimaryScreen(factory: d_2?, i: Int) : e_2(factory, i) {
    companion object {
        val instance = PrimaryScreen(ScreenFactory(1), 0)
    }

}
