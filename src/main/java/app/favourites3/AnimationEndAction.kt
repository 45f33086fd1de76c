/*
 * Finishes the fly-to-cart animation by taking the moving view off the overlay and restoring
 * scrolling and list layout. It then calls the presenter's toggleFavourite with false for the
 * item's product.
 */
package app.favourites3

import android.animation.Animator
import android.view.View
import android.view.ViewGroupOverlay
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment
import favourites.FavouriteProductItem

class AnimationEndAction(
    private val overlay: ViewGroupOverlay?,
    private val view: View,
    private val fragment: FavouriteProductsFragment,
    private val item: FavouriteProductItem,
) : (Animator) -> kotlin.Unit {
    override fun invoke(animator: Animator) {
        // A null overlay skips removal, matching the start action, which also skipped adding in
        // that case.
        overlay?.remove(view)

        fragment.binding.let {
            it.scrollView.isNestedScrollingEnabled = true
            it.recyclerView.suppressLayout(false)
        }
        fragment.presenter.toggleFavourite(item.product, false)
    }
}
