/*
 * Handles a toolbar click for one of two screens picked by kind: 0 forwards a back press to the
 * sign-up presenter, and any other value clears the text-search query.
 */
package app.ui.callbacks2;

import android.view.View;

import app.di.providers.BindingFragment2;

import com.dratero.shop.auth.presentation.signup.SignUpFragment;
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a SignUpFragment for kind 0 and a TextSearchFragment otherwise, or the cast throws
     * ClassCastException.
     */
    public final BindingFragment2 owner;

    public ToolbarClickListener(BindingFragment2 bindingFragment2, int i) {
        this.kind = i;
        this.owner = bindingFragment2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BindingFragment2 bindingFragment2 = this.owner;
        switch (kind) {
            case 0:
                ((SignUpFragment) bindingFragment2).getPresenter().onBackClicked();
                return;
            default:
                {
                    TextSearchFragment fragment = (TextSearchFragment) bindingFragment2;
                    TextSearchFragment.Companion companion = TextSearchFragment.Companion;
                    // The query is cleared before onQueryCleared runs, so that callback already
                    // sees the emptied query.
                    fragment.clearQuery();
                    fragment.onQueryCleared();
                    return;
                }
        }
    }
}
