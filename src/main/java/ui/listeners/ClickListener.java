/*
 * Forwards a clicked item to a callback on the adapter delegate that created the listener. kind
 * selects which delegate class and item type are expected.
 */
package ui.listeners;

import android.view.View;

import app.adapters.AdapterDelegate;

import favourites.FavouriteProductAdapter;
import favourites.FavouriteProductItem;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final AdapterDelegate handler;
    public final Object item;

    /**
     * kind is the last argument. A kind of 0 pairs an ItemDelegate with a UserRepositoryHolder;
     * any other value pairs a FavouriteProductAdapter with a FavouriteProductItem. A mismatch
     * throws ClassCastException when the view is clicked.
     */
    public ClickListener(AdapterDelegate itemDelegate, Object component, int kind) {
        this.kind = kind;
        this.handler = itemDelegate;
        this.item = component;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((ItemDelegate) handler).onItemClick.invoke((UserRepositoryHolder) item);
                return;
            default:
                ((FavouriteProductAdapter) handler).onProductClick.invoke((FavouriteProductItem) item);
                return;
        }
    }
}
