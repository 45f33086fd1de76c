package app.brands

import app.aboutus.NavigationTarget
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment
import com.dratero.shop.menu.presentation.about.MenuAboutDrateroFragment
import favourites.FavouriteProductItem

/**
 * A list click that kind sends on: 0 a menu row of the about screen ([fragment] a
 * MenuAboutDrateroFragment) opens its screen; 3 the heart of a favourite product ([fragment] a
 * FavouriteProductsFragment) removes it, or keeps it when its removal is pending.
 */
class ActionHandler(val fragment: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            3 -> {
                val product = item as FavouriteProductItem
                (fragment as FavouriteProductsFragment).presenter.toggleFavourite(product.product, !product.showReAdd)
            }
            else -> (fragment as MenuAboutDrateroFragment).presenter.onTargetItemClick(item as NavigationTarget)
        }
    }
}
