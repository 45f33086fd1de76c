package navigation

import app.navigation4.NavigationRouter
import com.github.terrakok.cicerone.Screen

/**
 * Opens [screen] on top of the current one.
 */
fun NavigationRouter.navigateTo(screen: Screen) = NavigationRouter.navigateTo(this, screen)
