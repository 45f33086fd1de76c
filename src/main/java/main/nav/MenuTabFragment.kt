/*
 * Tab container rooted at the user component's screen. On back, if the text search screen is among
 * the child fragments, a BackTo command returns to it; otherwise the base back handling applies.
 */
package main.nav

import app.bridge.Checkpoint
import com.github.terrakok.cicerone.Screen

class MenuTabFragment : BaseTabFragment() {

    override val screen: Checkpoint
        get() = component.userComponent.rootScreen()

    override fun handleBackPress() {
        val textSearchScreenProvider = component.userComponent.textSearchScreen() as Screen
        if (childFragmentManager.findFragmentByTag(textSearchScreenProvider.screenKey) != null) {
            navigator.applyCommands(arrayOf(com.github.terrakok.cicerone.BackTo(textSearchScreenProvider)))
        } else {
            super.handleBackPress()
        }
    }
}
