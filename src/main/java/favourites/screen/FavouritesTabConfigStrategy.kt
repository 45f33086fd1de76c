package favourites.screen

import com.dratero.shop.R
import com.dratero.shop.favourites.presentation.FavouritesFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the two favourites tabs in the pager's order: products first, then brands.
 */
class FavouritesTabConfigStrategy(private val fragment: FavouritesFragment) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(
            if (position == 0) R.string.favourites_tab_products else R.string.favourites_tab_brands
        )
    }
}
