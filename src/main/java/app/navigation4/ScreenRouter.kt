package app.navigation4

import containers.NavigationContainer

import v7.k

/** [NavigationRouter] that also holds a container and a screen for its navigator. */
public class ScreenRouter : NavigationRouter() {

    /**
     * Both fields start out null until they are assigned.
     */
    public var container: NavigationContainer? = null
    public var screen: k? = null
}
