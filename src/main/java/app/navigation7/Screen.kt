/*
 * Gives each Cicerone screen a key equal to its runtime class name.
 */
package app.navigation7

import com.github.terrakok.cicerone.Screen as ScreenKey

abstract class Screen : ScreenKey {

    open override val screenKey: String
        get() = javaClass.name
}
