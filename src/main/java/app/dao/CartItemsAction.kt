/*
 * Passes each item string, in list order, together with the same cart to the presenter's
 * handleCartItem; an empty list does nothing.
 */
package app.dao

import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.model.local.Cart

class CartItemsAction(
  private val items: ArrayList<String>,
  private val presenter: CartPresenter,
) : Function1<Cart, Unit> {
  public override fun invoke(cart: Cart) {
    for (item: String in items) {
      presenter.handleCartItem(item, cart)
    }
  }
}
