/*
 * Click listener bound to one inbox message: every click passes that message to the owner's
 * onItemClick callback, so the callback knows which item was clicked without reading the view.
 */
package app.mvp2;

import android.view.View;

import app.home2.InboxMessage;

public final class ClickInvoker implements View.OnClickListener {
    public final InboxMessage item;
    public final ItemClickOwner owner;

    public ClickInvoker(ItemClickOwner itemClickOwner, InboxMessage item) {
        this.owner = itemClickOwner;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.onItemClick.invoke(this.item);
    }
}
