/*
 * Function0 that passes the captured Cart.Item to the listener returned by the delegate's
 * getFavouriteListener, then returns Unit.
 */
package cart.ui;

import com.dratero.shop.core.model.local.Cart;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CartItemRemoveAction implements Function0<Object> {
    public final CartItemDelegate presenter;
    public final Cart.Item item;
    public CartItemRemoveAction(CartItemDelegate presenter, Cart.Item item) {
        this.presenter = presenter;
        this.item = item;
    }
    @Override
    public final Object invoke() {
        Cart.Item item = this.item;
        // The listener is fetched at invoke time, not at construction, so a replaced listener is
        // still the one called.
        presenter.getFavouriteListener().invoke(item);
        return Unit.INSTANCE;
    }
}
