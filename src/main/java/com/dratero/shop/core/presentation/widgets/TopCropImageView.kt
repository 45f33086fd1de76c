/*
 * Keeps the drawable scaled to cover the padded content area, centred horizontally and pinned to
 * the top edge, so any overflow is cropped at the sides or the bottom. The scale type is set to
 * MATRIX at construction so the view uses the matrix built here. The matrix is rebuilt whenever
 * the frame, the layout or the drawable changes.
 */
package com.dratero.shop.core.presentation.widgets

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet

class TopCropImageView(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    private val imageMatrix = Matrix()

    init {
        scaleType = ScaleType.MATRIX
    }

    // Scales the drawable to fill the view and aligns it to the top edge.
    fun applyTopCrop() {
        val drawable = drawable ?: return

        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        // Drawables with no intrinsic size report zero or less here and are left untransformed.
        if (drawableWidth <= 0 || drawableHeight <= 0) return

        val viewWidth = width
        val viewHeight = height
        // Skips the work until the view has been measured; onLayout or setFrame runs it again
        // later.
        if (viewWidth <= 0 || viewHeight <= 0) return

        val availableWidth = viewWidth - paddingLeft - paddingRight
        val availableHeight = viewHeight - paddingTop - paddingBottom

        // The larger ratio makes the image cover both dimensions. Example: a 100x200 drawable in a
        // 400x400 area gives ratios 4 and 2, so the scale is 4. The image becomes 400x800, dx is 0
        // and the lower 400 pixels are cropped.
        val scale = maxOf(
            availableWidth.toFloat() / drawableWidth,
            availableHeight.toFloat() / drawableHeight
        )

        // A negative dx trims the overflow equally from the left and right.
        val dx = paddingLeft + (availableWidth - drawableWidth * scale) * 0.5f
        val dy = paddingTop.toFloat()

        imageMatrix.setScale(scale, scale)
        imageMatrix.postTranslate(dx, dy)
        setImageMatrix(imageMatrix)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyTopCrop()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (changed) applyTopCrop()
        return changed
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        applyTopCrop()
    }
}
