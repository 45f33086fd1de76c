/*
 * Gives the favourites pager two pages and builds a new fragment for each position when the pager
 * asks for one.
 */
package app.shop.favourites

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dratero.shop.favourites.presentation.tab.brand.FavouriteBrandsFragment
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment

private const val FAVOURITES_PAGE_COUNT = 2

class FavouritesPagerAdapter(favouritesFragment: Fragment) :
    FragmentStateAdapter(favouritesFragment) {

    /**
     * Must stay in step with createFragment, where every position other than 0 yields the brands
     * tab, so a larger count would repeat it.
     */
    override fun getItemCount(): Int = FAVOURITES_PAGE_COUNT

    /**
     * The products tab comes first, the brands tab second.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) FavouriteProductsFragment() else FavouriteBrandsFragment()
}
