/*
 * Cicerone command carrying a screen plus an optional router and SharedElement, exposed through
 * the two provider interfaces.
 */
package app.navigation5

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

class ScreenHolder(
    @JvmField val screen: Screen,
    @JvmField val router: Router?,
    @JvmField val tracker: SharedElement?
) : Command, ScreenRouterProvider, TrackerProvider {
    override fun getTracker() = tracker
    override fun getRouter() = router
}
