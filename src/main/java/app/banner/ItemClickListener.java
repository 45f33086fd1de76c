/*
 * Forwards a button tap on an embedded banner to the holder's link handling, picking the button
 * from the holder's element list by slot.
 */
package app.banner;

import android.view.View;

import com.iterable.iterableapi.IterableEmbeddedMessageElementsButton;

import java.util.List;

/**
 * Triggers the link action of the banner's button in the given slot (1 the first, 2 the second).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final EmbeddedBannerDelegate.BannerViewHolder holder;
    public final int slot;

    public ItemClickListener(EmbeddedBannerDelegate.BannerViewHolder holder, int slot) {
        this.holder = holder;
        this.slot = slot;
    }

    @Override
    public final void onClick(View view) {
        EmbeddedBannerDelegate.BannerViewHolder holder = this.holder;
        List<IterableEmbeddedMessageElementsButton> list = holder.requireElements().getButtons();
        if (list == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // Slot 0, or a slot past the button count, throws IndexOutOfBoundsException; a null button
        // list has already failed with IllegalArgumentException.
        holder.bindLinkAction(list.get(slot - 1));
    }
}
