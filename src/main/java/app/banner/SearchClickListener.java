/*
 * Dispatches a click by the action code fixed at construction. Code 0 passes the result of
 * qm.p_2.B on an embedded-message view holder's action list to its button handling, and fails on a
 * null list. Any other code resets a brand search screen in this order: it clears the search text,
 * focuses the search input and shows the keyboard. It then assigns qm.r_2.k to the presenter's
 * brands and asks the presenter to refresh them.
 */
package app.banner;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.foreground.MessageAction;

import app.util.KeyboardUtils;

import com.dratero.shop.brands.presentation.search.BrandsSearchFragment;
import com.dratero.shop.brands.presentation.search.BrandsSearchPresenter;

import java.util.List;

import widgets.BrandsSearchBinding;

public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SearchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                IterableEmbeddedMessageAdapter.IterableEmbeddedMessageViewHolder holder = (IterableEmbeddedMessageAdapter.IterableEmbeddedMessageViewHolder) target;
                List list = (List) holder.getMessageContent().actions;
                if (list == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                holder.handleButtonAction((MessageAction) qm.p_2.B(list));
                return;
            }

            default: {
                BrandsSearchFragment fragment = (BrandsSearchFragment) target;
                jn.k<Object>[] delegates = BrandsSearchFragment.delegates;
                fragment.clearSearchText();
                ((EditText) ((BrandsSearchBinding) fragment.getBinding()).searchBar.searchInput).requestFocus();
                // getActivity returns null while the fragment is detached, so the keyboard is
                // shown only when there is an activity to show it in.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    KeyboardUtils.showKeyboard(activity);
                }
                BrandsSearchPresenter presenter = fragment.getPresenter();
                presenter.brands = qm.r_2.k;
                presenter.refreshBrands(true);
                return;
            }
        }
    }
}
