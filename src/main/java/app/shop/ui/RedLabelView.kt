/*
 * Draws a one-line label as centred 12sp text inside a rounded GradientDrawable, whose fill and
 * the text colour both come from a Colors value. The constructor sets padding, size and
 * background, then assigns the default red-and-white Colors through the colors setter, which
 * recolours the shared backgroundShape; later setColors calls go through the same setter.
 */
package app.shop.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.dispatch3.Colors
import com.dratero.shop.R

/**
 * A small product or brand label: its title on a rounded background, white on red until the
 * label's own colours are set.
 */
class RedLabelView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(requireNotNull(context), attrs, defStyleAttr) {

    /**
     * Declared above the init block, so it already exists when init installs and colours it. At
     * density 3 the corners are 6 px.
     */
    private val backgroundShape = GradientDrawable().apply {
        cornerRadius = resources.displayMetrics.density * 2
    }

    @set:JvmName("assignTitle")
    var title: CharSequence?
        get() = text
        set(value) {
            text = value
        }

    /** A null background colour leaves the label without a background fill. */
    @set:JvmName("assignColors")
    internal var colors: Colors? = null
        set(value) {
            field = value
            // A null Colors is only stored, so the label keeps the fill and text colour it already
            // had.
            if (value != null) {
                backgroundShape.setColor(value.backgroundColor ?: Color.TRANSPARENT)
                setTextColor(value.textColor)
            }
        }

    init {
        // The dp values are truncated to whole pixels: at density 2.625 this gives 15 px and 5 px.
        val horizontal = (resources.displayMetrics.density * 6).toInt()
        val vertical = (resources.displayMetrics.density * 2).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        gravity = Gravity.CENTER
        maxLines = 1
        background = backgroundShape
        colors = Colors(context!!.getColor(R.color.red), Color.WHITE)
    }

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    internal fun setColors(colors: Colors?) {
        this.colors = colors
    }
}
