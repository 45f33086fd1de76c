package destinations

import com.dratero.shop.favourites.presentation.FavouritesFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The favourites screen as a navigation target, handed out by the favourites service: a fragment
 * screen that opens a new FavouritesFragment.
 */
class FavouritesDestination private constructor() :
    FragmentScreen by FragmentScreen("FavouritesDestination", fragmentCreator = { FavouritesFragment() }) {

    companion object {
        @JvmField
        val instance = FavouritesDestination()
    }
}
