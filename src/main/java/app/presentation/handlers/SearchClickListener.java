/*
 * Click handler on the search screen that navigates to the default text search screen, passing the
 * presenter's analytics source to the router.
 */
package app.presentation.handlers;

import android.view.View;

import app.navigation.TextSearchScreenProvider;
import app.navigation4.NavigationRouter;
import com.dratero.shop.search.presentation.categories.SearchFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchFragment.Companion companion = SearchFragment.Companion;
        // The presenter is read from the fragment at click time rather than when the listener is
        // built.
        NavigationRouter.navigateTo(this.fragment.getPresenter().getAnalyticsSource(), TextSearchScreenProvider.Companion.getDEFAULT());
    }
}
