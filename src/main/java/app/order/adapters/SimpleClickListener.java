/*
 * Click listener that reports which order was tapped: each click passes the model's order id to
 * the handler's listener callback, looked up on the handler when the click happens.
 */
package app.order.adapters;

import android.view.View;

public final class SimpleClickListener implements View.OnClickListener {
    public final OrderToggleInformationAdapterDelegate handler;
    public final OrderToggleInformationItem model;

    public SimpleClickListener(OrderToggleInformationAdapterDelegate handler, OrderToggleInformationItem model) {
        this.handler = handler;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        this.handler.listener.invoke(this.model.getOrderId());
    }
}
