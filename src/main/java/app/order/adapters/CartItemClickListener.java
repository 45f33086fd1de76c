/*
 * Click listener for a cart item row: each click sends the bound Cart.Item and the holder's
 * current position to the item click callback that the delegate holds at that moment.
 */
package app.order.adapters;

import android.view.View;

import kotlin.jvm.functions.Function2;

import com.dratero.shop.core.model.local.Cart;

public final class CartItemClickListener implements View.OnClickListener {
    public final Cart.Item item;
    public final OrderProductAdapterDelegate.OrderProductViewHolder holder;
    public final OrderProductAdapterDelegate delegate;

    public CartItemClickListener(OrderProductAdapterDelegate delegate, Cart.Item item, OrderProductAdapterDelegate.OrderProductViewHolder orderProductViewHolder) {
        this.delegate = delegate;
        this.item = item;
        this.holder = orderProductViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function2<Object, Object, Object> function = this.delegate.itemClickListener;
        // The position is read at click time, not bind time, so it follows moves in the list;
        // RecyclerView returns NO_POSITION (-1) when the holder is not bound.
        Integer num = this.holder.getBindingAdapterPosition();
        function.invoke(this.item, num);
    }
}
