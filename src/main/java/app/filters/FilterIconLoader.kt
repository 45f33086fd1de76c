/*
 * Builds a filter-colour drawable at a given pixel size as a Callable, so it can run on an
 * executor and be collected later. The Color and Multicolor cases build the same shapes as the row
 * binder, with white circles stroked. The NoColor case goes through a Glide request. Any branch
 * that yields null, including an unreadable hex string or a failed Glide load, falls back to the
 * scaled warning circle.
 */
package app.filters

import android.graphics.Color
import android.graphics.drawable.Drawable
import app.home2.FilterColor
import app.remoteconfig.UiHelper.createCircleDrawable
import app.util.createScaledDrawable
import app.util.getColorCompat
import app.util.getDimensionPixelSize2
import app.util.parseColorOrNull
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter
import java.util.concurrent.Callable

class FilterIconLoader(
    val source: FilterColor,
    val presenter: FiltersPresenter,
    val size: Int,
) : Callable<Drawable?> {
    override fun call(): Drawable? {
        val context = presenter.context
        return when (source) {
            is FilterColor.Color -> {
                val colorInt = source.colorHex.parseColorOrNull()
                // let yields null when the hex string does not parse, which sends this case to the
                // warning fallback below.
                colorInt?.let {
                    val strokeWidth: Int?
                    val strokeColor: Int?
                    if (colorInt == Color.WHITE) {
                        strokeWidth = context.getDimensionPixelSize2(R.dimen.color_filter_icon_stroke_width)
                        strokeColor = context.getColorCompat(R.color.anthracite_9)
                    } else {
                        strokeWidth = null
                        strokeColor = null
                    }
                    createCircleDrawable(
                        backgroundColor = colorInt,
                        size = size,
                        strokeWidth = strokeWidth,
                        strokeColor = strokeColor
                    )
                }
            }
            is FilterColor.NoColor -> { runCatching {
                // submit().get() blocks the calling thread until Glide finishes, and runCatching
                // turns any exception into null so the warning fallback applies.
                val glideRequest = Glide.with(context).asDrawable().load(null as String?)
                glideRequest.apply(RequestOptions().override(size, size))
                val futureTarget = glideRequest.submit()
                futureTarget.get()
            }.getOrNull() }
            is FilterColor.Multicolor -> context.createScaledDrawable(R.drawable.ic_multicolor, size, size)
        } ?: context.createScaledDrawable(R.drawable.ic_warning_circle, size, size)
    }
}
