package app.navigation4

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

/**
 * Holds the navigator that a router's commands go to; batches sent while no navigator is
 * attached wait in [pendingCommands] and are applied, in order, when one is set.
 */
class CommandQueue : NavigatorHolder {

    var navigator: Navigator? = null
        private set
    val pendingCommands = mutableListOf<Array<out Command>>()

    override fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        pendingCommands.forEach { navigator.applyCommands(it) }
        pendingCommands.clear()
    }

    override fun removeNavigator() {
        navigator = null
    }
}
