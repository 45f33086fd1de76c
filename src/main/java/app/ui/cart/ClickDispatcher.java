package app.ui.cart;

import android.view.View;

import app.adapters.AdapterDelegate;
import app.home2.EditData;
import app.product.details.PromotionMessageUrlTextItem;
import ui.listeners.EditItemPreviewDelegate;

/**
 * Shared click listener for two adapters: type 0 passes the URL of a message item to its
 * navigator, any other type passes edit data to the preview callbacks. Delegate and item must match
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
                MessageUrlTextAdapter messageAdapter = (MessageUrlTextAdapter) this.delegate;
                PromotionMessageUrlTextItem messageItem = (PromotionMessageUrlTextItem) this.item;
                messageAdapter.getNavigator().invoke(messageItem.getMessageUrl());
                return;
            default:
                EditItemPreviewDelegate previewDelegate = (EditItemPreviewDelegate) this.delegate;
                EditData data = (EditData) this.item;
                previewDelegate.callbacks.invoke(data);
                return;
        }
    }
}
