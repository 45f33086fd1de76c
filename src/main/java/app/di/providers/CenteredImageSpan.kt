/*
 * Draws a drawable inline in text, centered vertically between the font's ascent and descent and
 * shifted right by a start padding. getSize reports the drawable's width plus both paddings and
 * stretches the line metrics so a tall drawable fits. draw then places the drawable inside that
 * reserved space.
 */
package app.di.providers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.core.graphics.withSave

class CenteredImageSpan(
    drawable: Drawable,
    val startPadding: Int,
    val endPadding: Int,
) : ImageSpan(drawable) {
    /**
     * Fixed at true, so draw always copies the text paint's alpha onto the drawable and the image
     * fades along with the text.
     */
    val alphaEnabled: Boolean = true

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val drawable = drawable
        canvas.withSave {
            // Center the drawable vertically on the text, shifted right by the start padding
            val fm = paint.fontMetricsInt
            // Example: y=100, ascent=-30, descent=10 and a drawable 20 high give 100+10-20-10=80,
            // so the drawable spans 80 to 100 around the text midpoint at 90.
            val transY =
                y + fm.descent - (fm.descent - fm.ascent) / 2 - (drawable.bounds.height() / 2)

            if (startPadding != 0) {
                translate(x + startPadding, transY.toFloat())
            } else {
                translate(x, transY.toFloat())
            }

            if (alphaEnabled) {
                drawable.alpha = Color.alpha(paint.color)
            }

            drawable.draw(this)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val drawable = drawable
        val rect = drawable.bounds
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt

            val fontHeight = fmPaint.bottom - fmPaint.top
            val drHeight = rect.bottom - rect.top
            val maxHeight = maxOf(fontHeight, drHeight)
            val centerY = fontHeight / 2 + fmPaint.top
            val halfHeight = maxHeight / 2

            // This centers a band as tall as the larger of the font and the drawable on the font's
            // midpoint. For example, top=-40, bottom=10 and a drawable 60 high give centerY=-15
            // and halfHeight=30, so ascent is -45 and descent is 15.
            fm.ascent = centerY - halfHeight
            fm.descent = centerY + halfHeight
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        // Drawable width plus the padding on both sides
        return rect.width() + startPadding + endPadding
    }
}
