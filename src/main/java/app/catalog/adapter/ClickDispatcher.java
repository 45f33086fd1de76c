/*
 * Shared click listener for two adapter delegates, chosen by kind: kind 0 passes the clicked
 * variant's product to the product variant delegate's callback, and any other kind passes the
 * order title's order id to the order title delegate's listener. target and payload must be the
 * types that match kind, or onClick throws ClassCastException.
 */
package app.catalog.adapter;

import android.view.View;

import app.adapters.AdapterDelegate;
import app.dispatch2.ArgActionDispatcher;
import app.order.adapters.OrderTitleAdapterDelegate;
import app.order.adapters.OrderTitleItem;
import app.product.details.ProductVariantItem;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * 0 selects the product variant branch; every other value selects the order title branch.
     */
    public final int kind;
    public final AdapterDelegate target;
    public final Object payload;

    public ClickDispatcher(AdapterDelegate target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ProductVariantDelegate delegate = (ProductVariantDelegate) target;
                ProductVariantItem productVariantItem = (ProductVariantItem) payload;
                // A null lorvoLinSource makes the click a no-op instead of failing.
                kotlin.jvm.functions.Function1 argActionDispatcher = delegate.getLorvoLinSource();
                if (argActionDispatcher != null) {
                    argActionDispatcher.invoke(productVariantItem.getProduct());
                    return;
                }
                return;
            default:
                // Invokes the delegate's listener field directly with the item's order id.
                OrderTitleAdapterDelegate delegate2 = (OrderTitleAdapterDelegate) target;
                OrderTitleItem orderTitleItem = (OrderTitleItem) payload;
                delegate2.listener.invoke(orderTitleItem.getOrderId());
                return;
        }
    }
}
