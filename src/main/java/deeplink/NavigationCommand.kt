package deeplink

import app.bridge.Checkpoint

/**
 * What the main screen is told to do by the bottom navigation.
 */
sealed class NavigationCommand {

    /** Shows the tab [screen], opened at [checkpoint] when given; [animate] scrolls it to the top. */
    class ShowScreen(val screen: Any, val checkpoint: Checkpoint?, val animate: Boolean) : NavigationCommand()

    class SetRefreshing(val refreshing: Boolean) : NavigationCommand()

    object ShowContent : NavigationCommand()
}
