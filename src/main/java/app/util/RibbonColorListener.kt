/*
 * Applies each animated value as the ribbons view's background color; the animator must produce
 * Int values, or the cast throws.
 */
package app.util

import android.animation.ValueAnimator
import com.dratero.shop.core.presentation.widgets.RibbonsView

class RibbonColorListener(
    private val ribbonsView: RibbonsView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        ribbonsView.setBackgroundColor(animator.animatedValue as Int)
    }
}
