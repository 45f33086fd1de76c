/*
 * Linear smooth scroller whose speed depends on distance. calculateDtToFit writes a
 * milliseconds-per-inch value into scrollSpeed based on the scroll distance.
 * calculateSpeedPerPixel divides that value by screen density and then resets it to 25. The
 * distance-based speed is used only when calculateSpeedPerPixel runs after calculateDtToFit.
 */
package app.ui.catalog

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import app.util.getDimensionPixelSize2
import com.dratero.shop.R

class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
    private val slowAreaPx: Int =
        context.getDimensionPixelSize2(R.dimen.smooth_scroll_slow_area)
    private val deltaAreaPx: Int =
        context.getDimensionPixelSize2(R.dimen.smooth_scroll_delta_area)
    var scrollSpeed = MILLISECONDS_PER_INCH

    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int,
    ): Int {
        val d = super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
        // Short distances scroll slowly, long ones fast, with a linear ramp in between
        scrollSpeed = when {
            d < slowAreaPx -> {
                MILLISECONDS_PER_INCH
            }
            d > slowAreaPx + deltaAreaPx -> {
                25f
            }
            else -> {
                // Example with a slow area of 100 px and a delta area of 200 px: d = 200 gives
                // delta 0.5, and 0.5 × 175 + 25 = 112.5 ms per inch. The ramp joins both other
                // branches, giving 200 at d = slowAreaPx and 25 at d = slowAreaPx + deltaAreaPx.
                val delta = (d - slowAreaPx) / deltaAreaPx.toFloat()
                (1 - delta) * 175f + 25f
            }
        }
        return d
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        val speed = scrollSpeed / displayMetrics.densityDpi
        // Any later read made without a new calculateDtToFit gets the fast speed.
        scrollSpeed = 25f
        return speed
    }
}

/**
 * Slowest speed, used for the shortest distances; it equals 175 + 25, the top of the ramp.
 */
private const val MILLISECONDS_PER_INCH = 200f
