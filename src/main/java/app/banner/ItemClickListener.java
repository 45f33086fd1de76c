package app.banner;

import android.view.View;

import app.foreground.MessageAction;

import java.util.List;

/**
 * Triggers the link action of the banner's first action entry.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final BannerAdapter.BannerViewHolder holder;

    public ItemClickListener(BannerAdapter.BannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        BannerAdapter.BannerViewHolder holder = this.holder;
        List list = (List) holder.getContent().actions;
        if (list == null) {
            // Actions must be present; a null list fails fast instead of binding nothing.
            throw new IllegalArgumentException("Required value was null.");
        }
        holder.bindLinkAction((MessageAction) qm.p_2.B(list));
    }
}
