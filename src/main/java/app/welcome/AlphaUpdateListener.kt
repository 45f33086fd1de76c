/*
 * Serves as one AnimatorUpdateListener with two roles, chosen by kind. Kind 0 copies each animated
 * Float into the alpha of a weakly held image view. Kind 1 forwards every frame to a
 * ViewPropertyAnimatorUpdateListener together with the stored view.
 */
package app.welcome

import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.ViewPropertyAnimatorUpdateListener
import com.dratero.shop.core.presentation.widgets.TopCropImageView
import java.lang.ref.WeakReference

class AlphaUpdateListener private constructor(
    val kind: Int,
    val target: Any,
    private val view: View?
) : ValueAnimator.AnimatorUpdateListener {

    constructor(target: WeakReference<TopCropImageView>) : this(0, target, null)
    constructor(target: ViewPropertyAnimatorUpdateListener, view: View) : this(1, target, view)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.kind) {
            // If the image view has already been collected, the frame is skipped; the animated
            // value must be a Float.
            0 -> (target as WeakReference<TopCropImageView>).get()?.alpha = animation.animatedValue as Float
            else -> (target as ViewPropertyAnimatorUpdateListener).onAnimationUpdate(view!!)
        }
    }
}
