/*
 * Produces a value on demand from the target, chosen by an integer tag: a view model's
 * ExceptionHandler, a menu callback, a regular font for a tab layout, or the toolbar button width
 * converted to Int.
 */
package app.di.providers

import app.extensions.getDimension
import app.extensions.getFontOrNull
import app.menu.MenuFragmentCallback
import com.dratero.shop.core.presentation.widgets.DividedTabLayout
import com.dratero.shop.core.presentation.widgets.cart.CartButton
import com.dratero.shop.menu.presentation.MenuFragment

// No-argument supplier; [kind] selects which value is produced.
class SupplierLambda(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as BaseViewModel).ExceptionHandler()
        // Each call creates a new MenuFragmentCallback, tagged 0, around the menu fragment.
        1 -> MenuFragmentCallback(target as MenuFragment, 0)
        2 -> (target as DividedTabLayout).context.getFontOrNull(com.dratero.shop.R.font.source_sans_pro_regular)
        else -> (target as CartButton).context.getDimension(com.dratero.shop.R.dimen.toolbar_button_width).toInt()
    }
}
