/*
 * Forwards a click to a callback on the adapter delegate, with the delegate type picked by kind.
 */
package ui.listeners;

import android.view.View;

import app.aboutus.NavigationTarget;
import app.adapters.AdapterDelegate;
import app.menu2.MenuItemAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final AdapterDelegate handler;
    public final Object item;

    public ItemClickListener(AdapterDelegate adapterDelegate, Object obj, int i) {
        this.kind = i;
        this.handler = adapterDelegate;
        this.item = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((EditCarouselDelegate) handler).editStateHandler.invoke(((BackEvent) item).state);
                return;
            // Any kind other than 0 treats the handler as a MenuItemAdapter and the item as a
            // NavigationTarget.
            default:
                ((MenuItemAdapter) handler).onItemClick.invoke((NavigationTarget) item);
                return;
        }
    }
}
