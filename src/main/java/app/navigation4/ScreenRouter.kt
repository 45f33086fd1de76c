package app.navigation4

import com.github.terrakok.cicerone.Screen as NavigationContainer
import com.github.terrakok.cicerone.Screen as k

/** [NavigationRouter] that also holds a container and a screen for its navigator. */
public class ScreenRouter : NavigationRouter() {

    /**
     * Both fields start out null until they are assigned.
     */
    public var container: NavigationContainer? = null
    public var screen: k? = null

    /** The screen set as the root of the global stack; the same value as [screen]. */
    public var currentScreen: k?
        get() = screen
        set(value) {
            screen = value
        }

    override val visibleScreen: k?
        get() = screen
}
