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
}
