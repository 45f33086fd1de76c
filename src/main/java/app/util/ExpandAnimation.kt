/*
 * Grows a view's layout height linearly from startHeight to endHeight, e.g. 0 to 200 gives 100 at
 * half time.
 */
package app.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

internal class ExpandAnimation(private val view: View,
    private val startHeight: Int,
    private val endHeight: Int,
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.height = startHeight + ((endHeight - startHeight) * interpolatedTime).toInt()
        view.requestLayout()
    }
}
