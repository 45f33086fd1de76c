/*
 * Dispatches a click by the action code fixed at construction, casting the target to the type that
 * code expects. Code 0 tracks one entry of an embedded-message view holder's action list; every
 * other code dismisses a selector dialog.
 */
package app.banner;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.foreground.MessageAction;

import java.util.List;

import lorvolin.LorvoLinSelectorDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DismissClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                EmbeddedMessageAdapter.EmbeddedMessageViewHolder holder = (EmbeddedMessageAdapter.EmbeddedMessageViewHolder) target;
                List list = (List) holder.getContent().actions;
                // A null action list fails with IllegalArgumentException before any indexing
                // happens.
                if (list == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                // Index 1 is the second action, so a list with fewer than two entries throws
                // IndexOutOfBoundsException here.
                holder.trackAction((MessageAction) list.get(1));
                return;
            }

            default: {
                DialogFragment dialog = (LorvoLinSelectorDialog) target;
                LorvoLinSelectorDialog.Companion companion = LorvoLinSelectorDialog.Companion;
                dialog.dismiss();
                return;
            }
        }
    }
}
