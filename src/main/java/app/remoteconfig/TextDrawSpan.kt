/*
 * Replacement span that draws its text range unchanged on baseline y with the given paint, and
 * reports the measured text width as its size.
 */
package app.remoteconfig

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class TextDrawSpan : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // toInt truncates, so a measured width of 12.7 reports 12 pixels.
        return paint.measureText(text, start, end).toInt()
    }
}
