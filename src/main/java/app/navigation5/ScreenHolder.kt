package app.navigation5

import app.screens.Screen
import app.screens.ScreenData
import com.google.android.gms.internal.measurement.l0_2

/**
 * Holds a screen with its router and tracker, so either can be reached through the provider
 * interfaces.
 */
class ScreenHolder(
    @JvmField val screen: Screen,
    @JvmField val router: Router,
    @JvmField val tracker: l0_2
) : ScreenData, ScreenRouterProvider, TrackerProvider {
    override fun getTracker() = tracker
    override fun getRouter() = router
}
