package navigation

import app.navigation4.RootRouter

/** The deep-link entry that the catalog presenters open links through. */
typealias Navigator = DeepLinkEntry

/** Where a router's commands go; the fragment that is shown attaches its navigator to it. */
typealias NavigatorHolder = com.github.terrakok.cicerone.NavigatorHolder

/** A router together with the holder of its navigator. */
typealias CiceroneHolder<T> = RouterHolder<T>

/** The router of the app's screens. */
typealias Router = RootRouter

/** Creator of a screen's fragment. */
typealias ScreenCreator = app.navigation7.FragmentFactory

/** Goes back to a screen, or to the root when none is given. */
typealias BackEvent = com.github.terrakok.cicerone.BackTo

/** Replaces the current screen. */
typealias ShowScreen = com.github.terrakok.cicerone.Replace
