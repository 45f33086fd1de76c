/*
 * Holds an optional background color and a required text color as ColorInt values.
 */
package app.dispatch3

import androidx.annotation.ColorInt

internal data class Colors(
    @ColorInt val backgroundColor: Int?,
    @ColorInt val textColor: Int,
)
