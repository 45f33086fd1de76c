/*
 * Click handler that passes the search item bound to a row to the delegate's onItemClick callback;
 * the clicked view itself is ignored.
 */
package app.presentation.handlers;

import android.view.View;

public final class SuggestionClickListener implements View.OnClickListener {
    public final SearchItemDelegate delegate;
    public final SearchItem suggestion;

    public SuggestionClickListener(SearchItemDelegate searchItemDelegate, SearchItem searchItem) {
        this.delegate = searchItemDelegate;
        this.suggestion = searchItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchItem suggestion = this.suggestion;
        this.delegate.onItemClick.invoke(suggestion);
    }
}
