package app.shop.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dratero.shop.R

/**
 * A brand label drawn as text in a thin rounded outline; the caller sets its text colour.
 */
class StyledLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Applies the label's size, padding and outline. */
    fun applyStyle(context: Context) {
        val density = context.resources.displayMetrics.density
        val horizontal = (density * 6).toInt()
        val vertical = (density * 2).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        gravity = Gravity.CENTER
        maxLines = 1
        background = GradientDrawable().apply {
            cornerRadius = density * 2
            setColor(Color.TRANSPARENT)
            setStroke(density.toInt().coerceAtLeast(1), context.getColor(R.color.silver))
        }
    }

    fun setTitle(title: CharSequence?) {
        text = title
    }
}
