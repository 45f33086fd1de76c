/*
 * Keeps a brands search screen's views together in final fields, so code holding the binding
 * reaches each one without another lookup. The three nested bindings stand for the screen's empty
 * view, progress bar and search bar, and getRoot hands over the coordinator layout as the screen's
 * single view.
 */
package ui;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dratero.shop.core.presentation.widgets.cart.CartButton;
import com.dratero.shop.core.presentation.widgets.inbox.InboxButton;

import app.account.EmptyViewBinding;
import app.presentation.view.SearchBarBinding;
import widgets.ProgressBarBinding;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the brands search screen; BrandsSearchFragment looks them up itself and builds the
 * nested empty view, progress bar and search bar bindings.
 */
public final class BrandsSearchBinding implements ViewBinding {
    /**
     * The coordinator layout that getRoot returns as the view of the whole screen.
     */
    public final CoordinatorLayout rootView;
    public final CartButton cartButton;
    public final EmptyViewBinding emptyView;
    public final InboxButton inboxButton;
    public final ProgressBarBinding progressBar;
    public final RecyclerView recyclerView;
    public final SearchBarBinding searchBar;

    /**
     * Each argument is stored as given, with no null check, so a view that was not found stays
     * null until its field is read.
     */
    public BrandsSearchBinding(CoordinatorLayout rootView, CartButton cartButton, EmptyViewBinding emptyView,
            InboxButton inboxButton, ProgressBarBinding progressBar, RecyclerView recyclerView,
            SearchBarBinding searchBar) {
        this.rootView = rootView;
        this.cartButton = cartButton;
        this.emptyView = emptyView;
        this.inboxButton = inboxButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
