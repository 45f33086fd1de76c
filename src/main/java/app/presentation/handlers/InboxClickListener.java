/*
 * Click handler on the search screen that records an inbox click for analytics and then opens the
 * inbox through the presenter's search source.
 */
package app.presentation.handlers;

import android.view.View;

import com.dratero.shop.core.analytics.AnalyticsScreen;
import com.dratero.shop.search.presentation.categories.SearchFragment;
import com.dratero.shop.search.presentation.categories.SearchPresenter;

import analytics2.CartType;

public final class InboxClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public InboxClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchFragment.Companion companion = SearchFragment.Companion;
        SearchPresenter presenter = this.fragment.getPresenter();
        // The presenter is fetched from the fragment at click time, and tracking runs before
        // navigation, so the click is logged even if opening the inbox throws.
        presenter.getAnalytics().trackClick(CartType.Inbox, AnalyticsScreen.Search);
        presenter.getSearchSource().openInbox();
    }
}
