/*
 * Function2 that reacts to a quantity change for one cart item. It rebinds the row's prices using
 * the Integer argument, then passes the item and the Boolean argument to the delegate's
 * priceFormatter.
 */
package cart.ui;

import com.dratero.shop.core.model.local.Cart;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CartQuantityChangeAction implements Function2<Integer, Boolean, Unit> {
    public final CartItemDelegate.CartItemViewHolder presenterCallback;
    public final Cart.Item item;
    public final CartItemDelegate presenter;
    public CartQuantityChangeAction(CartItemDelegate.CartItemViewHolder presenterCallback, Cart.Item item, CartItemDelegate presenter) {
        this.presenterCallback = presenterCallback;
        this.item = item;
        this.presenter = presenter;
    }
    @Override
    public final Unit invoke(Integer prevQuantity, Boolean quantity) {
        // Unboxing a null Integer here throws NullPointerException before any price is touched.
        int value = (Integer)prevQuantity;
        Boolean flag = (Boolean)quantity;
        // The view holder is rebound before priceFormatter runs, so the row shows the new
        // quantity's prices even if the formatter call fails.
        this.presenterCallback.bindPrices(value, this.item);
        this.presenter.priceFormatter.invoke(this.item, flag);
        return Unit.INSTANCE;
    }
}
