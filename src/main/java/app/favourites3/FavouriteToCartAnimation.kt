/*
 * Runnable that plays the fly-to-cart effect for one favourite row. It uses the parent fragment's
 * cart button as the target and that fragment's root overlay as the drawing layer. The start and
 * end actions go to the listener, which hides the row and freezes the list while the view moves,
 * then restores both before the presenter is called.
 */
package app.favourites3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroupOverlay
import animation.AttachedAnimatorListener
import com.dratero.shop.R
import com.dratero.shop.core.presentation.widgets.cart.CartButton
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment
import favourites.FavouriteProductAdapter
import favourites.FavouriteProductItem

// Moves the item view onto the cart button while shrinking it to nothing.
class FavouriteToCartAnimation(
    private val fragment: FavouriteProductsFragment,
    private val itemView: View,
    private val viewHolder: FavouriteProductAdapter.FavouriteViewHolder,
    private val item: FavouriteProductItem,
) : Runnable {
    override fun run() {
        val parentFragment = fragment.parentFragment
        // A missing parent fragment, root view or cart button leaves this null, and then no
        // animation runs.
        val cartButton = parentFragment?.view?.findViewById<CartButton>(R.id.cartButton)
        // This is null when the root view is absent or its overlay is not a ViewGroupOverlay; both
        // actions then skip the overlay step.
        val overlay = parentFragment?.view?.overlay as? ViewGroupOverlay

        cartButton?.let {
            val itemViewLocal = itemView
            val onAnimationStart = AnimationStartAction(viewHolder, overlay, itemViewLocal, fragment)
            val onAnimationEnd = AnimationEndAction(overlay, itemViewLocal, fragment, item)
            val imagePos = IntArray(2)
            itemViewLocal.getLocationOnScreen(imagePos)
            val fromX = imagePos[0].toFloat()
            val fromY = imagePos[1].toFloat()

            val cartRect = Rect()
            cartButton.getGlobalVisibleRect(cartRect)
            // Translations are offsets from the layout position, so moving by the cart centre
            // minus the start point brings the view's top-left corner to the cart centre. For
            // example, an item at (100, 800) with a centre at (950.5, 120.5) gives offsets of
            // (850.5, -679.5).
            val cartX = cartRect.exactCenterX()
            val cartY = cartRect.exactCenterY()

            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(itemViewLocal, View.TRANSLATION_X, cartX - fromX),
                    ObjectAnimator.ofFloat(itemViewLocal, View.TRANSLATION_Y, cartY - fromY),
                    ObjectAnimator.ofFloat(itemViewLocal, View.SCALE_X, 0f),
                    ObjectAnimator.ofFloat(itemViewLocal, View.SCALE_Y, 0f),
                )
                duration = 500
                addListener(AttachedAnimatorListener(itemViewLocal, onAnimationEnd, itemViewLocal, onAnimationStart))
                start()
            }
        }
    }
}
