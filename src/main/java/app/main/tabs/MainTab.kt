package app.main.tabs

import com.github.terrakok.cicerone.androidx.FragmentScreen
import main.nav.BagTabFragment
import main.nav.CatalogTabFragment
import main.nav.FavoritesTabFragment
import main.nav.MenuTabFragment
import main.nav.NestedScrollTabFragment

/**
 * The bottom navigation tabs of the main screen. Each tab is a container fragment with its own
 * navigation stack; the tab's name is the tag of that fragment.
 */
enum class MainTab(val screen: FragmentScreen) {
    HOME(FragmentScreen("HOME") { NestedScrollTabFragment() }),
    BRANDS(FragmentScreen("BRANDS") { CatalogTabFragment() }),
    SEARCH(FragmentScreen("SEARCH") { MenuTabFragment() }),
    FAVOURITES(FragmentScreen("FAVOURITES") { FavoritesTabFragment() }),
    PROFILE(FragmentScreen("PROFILE") { BagTabFragment() }),
}
