/*
 * View binding that stores a coordinator root, a nested EmptyFavouritesBinding, a RecyclerView and
 * a NestedScrollView, all supplied by the caller. getRoot returns the coordinator layout.
 */
package ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import layouts.EmptyFavouritesBinding;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    /**
     * This nested binding gives access to the empty-favourites views included in this layout.
     */
    public final EmptyFavouritesBinding contentBinding;
    public final CoordinatorLayout rootView;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;

    /**
     * No inflate method appears here, so the caller must find and pass every view.
     */
    public ListBinding(CoordinatorLayout coordinatorLayout, EmptyFavouritesBinding contentBinding, RecyclerView recyclerView, NestedScrollView nestedScrollView) {
        this.rootView = coordinatorLayout;
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
        this.scrollView = nestedScrollView;
    }

    @Override 
    public final View getRoot() {
        return this.rootView;
    }
}
