package cart.ui

import android.graphics.Rect
import kotlin.math.abs

/**
 * The visible area of a view on screen: the absolute width of its visible rect times the visible
 * height, as a float so that callers can take a percentage of the full area.
 */
fun computeWidthArea(height: Int, rect: Rect): Float = (abs(rect.width()) * height).toFloat()
