package res

import com.dratero.shop.R

/**
 * The attribute arrays of the menu item and order summary views.
 */
object ResourceIds {
    val toolbarIconIds: IntArray = R.styleable.MenuItemView
    val chipStyleIds: IntArray = R.styleable.OrderSummaryView
}
