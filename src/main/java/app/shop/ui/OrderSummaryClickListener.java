/*
 * Forwards clicks to the OrderSummaryView's click callback, reading the callback at click time so
 * one set after this listener was attached is still used.
 */
package app.shop.ui;

import android.view.View;

import com.dratero.shop.core.presentation.widgets.OrderSummaryView;

@SuppressWarnings("all")
public final class OrderSummaryClickListener implements View.OnClickListener {
    public final OrderSummaryView view;

    public OrderSummaryClickListener(OrderSummaryView orderSummaryView) {
        this.view = orderSummaryView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dn.a_2<pm.o_2> clickListener = this.view.clickListener;
        // A view without a callback simply ignores the click.
        if (clickListener != null) {
            clickListener.invoke();
        }
    }
}
