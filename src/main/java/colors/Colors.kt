package colors

import android.content.Context
import androidx.annotation.ColorRes
import app.util.getColor as getContextColor
import app.util.parseColorOrNull as parseColorText

/**
 * The colour helpers in the two-argument form that the catalog presenters call; they hand on to
 * the app.util extensions.
 */
fun getColor(context: Context, @ColorRes colorRes: Int): Int = context.getContextColor(colorRes)

/** A "#RRGGBB" or named colour as an int, or null when it can't be parsed. */
fun parseColorOrNull(color: String): Int? = color.parseColorText()
