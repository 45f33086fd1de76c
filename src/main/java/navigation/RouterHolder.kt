package navigation

import app.navigation4.NavigationRouter
import com.github.terrakok.cicerone.NavigatorHolder

/**
 * Holds a router together with the navigator holder that the router's commands go to.
 */
class RouterHolder<T : NavigationRouter>(val router: T) {

    fun getNavigatorHolder(): NavigatorHolder = router.commandQueue
}
