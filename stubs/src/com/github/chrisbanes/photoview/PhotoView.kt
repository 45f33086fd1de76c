package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served here): an image view with
 * the zoom members that the photo gallery calls. The scale is applied to the view itself around the
 * given focal point; no gestures.
 */
open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    var minimumScale = 1f
    var mediumScale = 1.75f
    var maximumScale = 3f

    var scale: Float
        get() = scaleX
        set(value) = setScale(value, width / 2f, height / 2f, false)

    fun setScale(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        val clamped = scale.coerceIn(minimumScale, maximumScale)
        pivotX = focalX
        pivotY = focalY
        if (animate) {
            animate().scaleX(clamped).scaleY(clamped).start()
        } else {
            scaleX = clamped
            scaleY = clamped
        }
    }
}
