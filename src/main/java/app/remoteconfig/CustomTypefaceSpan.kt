/*
 * A TypefaceSpan that applies one fixed Typeface to both the drawing paint and the measuring
 * paint. When the paint's previous style asks for bold or italic that the new typeface lacks, the
 * span fakes it.
 */
package app.remoteconfig

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val typeface: Typeface) : TypefaceSpan(null as? String) {

    companion object {
        private fun applyTypeface(paint: TextPaint, typeface: Typeface) {
            val oldStyle: Int
            val oldTypeface = paint.typeface
            oldStyle = oldTypeface?.style ?: 0
            // Keeps the styles the old typeface had and the new one lacks. For example, old
            // BOLD_ITALIC (3) with new ITALIC (2) gives 3 and not 2 = 1, so only bold is faked.
            val fakeStyle = oldStyle and typeface.style.inv()
            if (fakeStyle and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fakeStyle and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        applyTypeface(tp, typeface)
    }

    /**
     * Measuring gets the same changes as drawing, so text widths match what is drawn.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

}
