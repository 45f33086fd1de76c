/*
 * Runs when the fly-to-cart animation starts. It hides the list row, draws the moving view in the
 * overlay, and freezes scrolling and RecyclerView layout until AnimationEndAction reverses each
 * change.
 */
package app.favourites3

import android.animation.Animator
import android.view.View
import android.view.ViewGroupOverlay
import app.util.makeInvisible
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment
import favourites.FavouriteProductAdapter

class AnimationStartAction(
    private val viewHolder: FavouriteProductAdapter.FavouriteViewHolder,
    private val overlay: ViewGroupOverlay?,
    private val view: View,
    private val fragment: FavouriteProductsFragment,
) : (Animator) -> kotlin.Unit {
    override fun invoke(animator: Animator) {
        viewHolder.itemView.makeInvisible()
        overlay?.add(view)

        fragment.binding.let {
            it.scrollView.isNestedScrollingEnabled = false
            // Suppressing layout stops the list from rearranging while its row is hidden and the
            // view is in flight.
            it.recyclerView.suppressLayout(true)
        }
    }
}
