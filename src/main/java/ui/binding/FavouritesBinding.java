/*
 * Keeps the favourites screen's views together in final fields, so the fragment reaches each one
 * without another lookup. The coordinator layout passed first is the root that getRoot reports;
 * the other views are only stored.
 */
package ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dratero.shop.core.presentation.widgets.DividedTabLayout;
import com.dratero.shop.core.presentation.widgets.cart.CartButton;
import com.dratero.shop.core.presentation.widgets.inbox.InboxButton;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the favourites screen (res/layout/fragment_favourites.xml); FavouritesFragment looks
 * them up itself and builds this with the coordinator root first.
 */
public final class FavouritesBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final CartButton cartButton;
    public final DividedTabLayout tabLayout;
    public final ViewPager2 favouritesViewPager;
    public final InboxButton inboxButton;
    /**
     * Typed only as a View, so any kind of view can serve as the progress overlay.
     */
    public final View progressOverlayView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Each argument is stored as given, with no null check. The distinct parameter types stop most
     * arguments from being swapped, but any view fits the overlay slot.
     */
    public FavouritesBinding(CoordinatorLayout rootView, CartButton cartButton, DividedTabLayout tabLayout,
            ViewPager2 favouritesViewPager, InboxButton inboxButton, View progressOverlayView,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.cartButton = cartButton;
        this.tabLayout = tabLayout;
        this.favouritesViewPager = favouritesViewPager;
        this.inboxButton = inboxButton;
        this.progressOverlayView = progressOverlayView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
