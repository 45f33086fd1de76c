/*
 * Sets the leading icon of one filter row from its FilterColor, using the fragment's context on
 * the calling thread. A hex string that parses becomes a circle sized by option_item_icon_size,
 * and white circles get an anthracite stroke so they stay visible on the row. A hex string that
 * does not parse falls back to the warning circle. NoColor reveals and fills the row's thirdIcon
 * view instead, and Multicolor uses a scaled multicolor drawable.
 */
package app.filters

import android.graphics.Color
import app.home2.FilterColor
import app.remoteconfig.UiHelper.createCircleDrawable
import app.shop.ui.FilterItemView
import app.util.createScaledDrawable
import app.util.getDimensionPixelSize2
import app.util.getDrawableOrThrow
import app.util.parseColorOrNull
import app.util.show
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.filters.FilterByFragment

class FilterIconBinder(
    val fragment: FilterByFragment,
) : (FilterItemView, FilterColor) -> Unit {
    override fun invoke(itemView: FilterItemView, value: FilterColor) = when (value) {
        is FilterColor.Color -> {
            val color = value.colorHex.parseColorOrNull()
            // A null parse result means the hex string could not be read, so the warning drawable
            // takes the place of the colour swatch.
            val icon = if (color == null) {
                fragment.context.getDrawableOrThrow(R.drawable.ic_warning_circle)
            } else {
                val strokeWidth: Int?
                val strokeColor: Int?
                if (color == Color.WHITE) {
                    strokeWidth = fragment.context.getDimensionPixelSize2(R.dimen.color_filter_icon_stroke_width)
                    strokeColor = androidx.core.content.ContextCompat.getColor(fragment.context, R.color.anthracite_9)
                } else {
                    strokeWidth = null
                    strokeColor = null
                }
                createCircleDrawable(
                    backgroundColor = color,
                    size = fragment.context.getDimensionPixelSize2(R.dimen.option_item_icon_size),
                    strokeWidth = strokeWidth,
                    strokeColor = strokeColor
                )
            }
            itemView.setDrawableStart(drawableStart = icon)
        }
        is FilterColor.NoColor -> {
            // Unlike the other branches, this leaves the start drawable untouched and uses the
            // separate third icon slot.
            itemView.binding.thirdIcon.show()
            itemView.binding.thirdIcon.setImageResource(R.drawable.ic_warning_circle)
        }
        is FilterColor.Multicolor -> {
            val size = fragment.context.getDimensionPixelSize2(R.dimen.option_item_icon_size)
            itemView.setDrawableStart(drawableStart = fragment.context.createScaledDrawable(R.drawable.ic_multicolor, size, size))
        }
    }
}
