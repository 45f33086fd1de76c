package vj

import app.main.tabs.MainTab
import com.github.terrakok.cicerone.Screen

/*
 * The tabs and the root screen that the main navigator opens, under the names it imports. A tab
 * goes through the bottom navigation state, which the main screen reads back as a MainTab.
 */

/** The home tab. */
val MainScreen: MainTab = MainTab.HOME

/** The favourites tab. */
val WishlistScreen: MainTab = MainTab.FAVOURITES

/** The fifth tab, whose container is the bag tab fragment. */
val BagScreen: MainTab = MainTab.PROFILE

/** The search tab, where the category list opens at a category. */
val CategoryScreen: MainTab = MainTab.SEARCH

/** The home tab, where a product page opens on top. */
val ProductScreen: MainTab = MainTab.HOME

/** The main screen with the tabs, as the root of the global stack. */
val CatalogScreen: Screen = tabs.MainScreen
