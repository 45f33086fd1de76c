/*
 * Dispatches a click by the action code fixed at construction, casting the shared target to the
 * type that code expects. Code 0 takes the action list of an embedded-message view holder's
 * content and hands the result of qm.p_2.B on that list to trackAction. Every other code takes a
 * cart fragment, asks its presenter's view state to show loading, then opens checkout through the
 * presenter's router.
 */
package app.banner;

import android.view.View;

import app.foreground.MessageAction;

import com.dratero.shop.cart.presentation.cart.CartFragment;
import com.dratero.shop.cart.presentation.cart.CartPresenter;

import java.util.List;

public final class CartClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public CartClickListener(Object target, int action) {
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
                // A missing action list stops the click with IllegalArgumentException, so nothing
                // is tracked.
                if (list == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                holder.trackAction((MessageAction) qm.p_2.B(list));
                return;
            }

            default: {
                CartFragment fragment = (CartFragment) target;
                CartFragment.Companion companion = CartFragment.Companion;
                CartPresenter presenter = fragment.getPresenter();
                presenter.getViewState().showLoading();
                presenter.router.openCheckout();
                return;
            }
        }
    }
}
