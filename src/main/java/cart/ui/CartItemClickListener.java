/*
 * Click listener that ignores the clicked view. It forwards the Cart.Item captured at construction
 * to the host function of the captured delegate.
 */
package cart.ui;

import android.view.View;

import com.dratero.shop.core.model.local.Cart;

public final class CartItemClickListener implements View.OnClickListener {
    public final UnavailableWarningDelegate callback;
    public final Cart.Item item;

    public CartItemClickListener(UnavailableWarningDelegate callback, Cart.Item item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Cart.Item item = this.item;
        // The item comes from construction time, so a recycled row must get a new listener to
        // report its new item.
        callback.host.invoke(item);
    }
}
