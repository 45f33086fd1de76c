/*
 * Shrinks a view's layout height linearly from targetHeight down to zero as the animation runs,
 * requesting layout each frame.
 */
package app.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

internal class CollapseAnimation(private val view: View,
    private val targetHeight: Int,
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.height = (targetHeight * (1 - interpolatedTime)).toInt()
        view.requestLayout()
    }
}
