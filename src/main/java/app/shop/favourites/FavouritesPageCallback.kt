/*
 * When a pager page is selected, enables pull-to-refresh only on page 0, and leaves the enabled
 * flag as it is while a refresh is running.
 */
package app.shop.favourites

import androidx.viewpager2.widget.ViewPager2
import com.dratero.shop.favourites.presentation.FavouritesFragment

class FavouritesPageCallback(private val fragment: FavouritesFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        with(fragment.binding.swipeRefreshLayout) {
            if (!isRefreshing) isEnabled = position == 0
        }
    }
}
