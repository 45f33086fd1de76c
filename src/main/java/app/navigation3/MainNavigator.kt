/*
 * Carries out the MyAccountAction screen actions on the root router. The main screen is opened
 * through navigateTo, while the secondary screen replaces the current one through replaceScreen.
 */
package app.navigation3

import app.feature.MyAccountAction
import app.navigation4.NavigationRouter
import app.navigation4.RootRouter
import di.components.MainComponent
import di.components.SearchComponent

class MainNavigator(private val mainRouter: RootRouter) : MyAccountAction {
    override fun openMainScreen() {
        NavigationRouter.navigateTo(mainRouter, MainComponent.instance)
    }

    override fun openSecondaryScreen() {
        NavigationRouter.replaceScreen(mainRouter, SearchComponent.instance)
    }
}
