/*
 * A list row model that wraps one cart warning, rendered by UnavailableWarningDelegate.
 */
package cart.ui

import com.dratero.shop.core.model.local.Cart

data class ProductUnavailableWarningItem(val warning: Cart.Warning)
