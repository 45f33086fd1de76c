/*
 * Tab container whose root screen comes from navigationHolder.
 */
package main.nav

import app.bridge.Checkpoint

class FavoritesTabFragment : BaseTabFragment() {

    override val screen: Checkpoint
        get() = component.navigationHolder.rootScreen()
}
