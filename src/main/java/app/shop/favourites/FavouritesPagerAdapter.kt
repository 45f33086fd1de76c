package app.shop.favourites

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

private const val FAVOURITES_PAGE_COUNT = 2

class FavouritesPagerAdapter(favouritesFragment: Fragment) :
    FragmentStateAdapter(favouritesFragment) {

    /**
     * Always two pages, positions 0 and 1, whatever the data.
     */
    override fun getItemCount(): Int = FAVOURITES_PAGE_COUNT
}
