package app.ui.cart;

import android.view.View;

import app.adapters.AdapterDelegate;
import app.home2.EditData;
import app.product.details.ProductItem;
import ui.listeners.EditItemPreviewDelegate;

/**
 * Shared click listener for two adapters: type 0 passes the product of a product item to its click
 * callback, any other type passes edit data to the preview callbacks. Delegate and item must match
 * the type.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final AdapterDelegate delegate;
    public final Object item;

    public ClickDispatcher(AdapterDelegate adapterDelegate, Object item, int type) {
        this.type = type;
        this.delegate = adapterDelegate;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Casts happen on each click, so a mismatched delegate or item only fails when the view is
        // tapped.
        switch (this.type) {
            case 0:
                ProductClickHandler productClickHandler = (ProductClickHandler) this.delegate;
                ProductItem productItem = (ProductItem) this.item;
                productClickHandler.callback.invoke(productItem.product);
                return;
            default:
                EditItemPreviewDelegate previewDelegate = (EditItemPreviewDelegate) this.delegate;
                EditData data = (EditData) this.item;
                previewDelegate.callbacks.invoke(data);
                return;
        }
    }
}
