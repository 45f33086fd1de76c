/*
 * View helpers for the bottom margin and for text visibility.
 */
package app.listeners

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.getDimensionPixelSize2
import app.util.hide
import app.util.show
import com.dratero.shop.R

fun View.setBottomSpacing(isBestGiftForYou: Boolean) {
    // Does nothing unless the layout params are MarginLayoutParams, and true sets margin_16 while
    // false sets 0.
    val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    layoutParams.bottomMargin = if (isBestGiftForYou) {
        context.getDimensionPixelSize2(R.dimen.margin_16)
    } else {
        0
    }
}

fun TextView.setTextOrHide(text: String?) {
    // Only null or "" hides the view, so whitespace such as " " is still shown.
    if (text.isNullOrEmpty()) {
        hide()
    } else {
        this.show()
        this.text = text
    }
}
