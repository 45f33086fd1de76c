/*
 * Binds a home page card carousel whose root view is itself the RecyclerView, so both fields hold
 * the same view. bind throws NullPointerException naming rootView for null, and ClassCastException
 * for a root that is not a RecyclerView.
 */
package handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_home_page_cards.xml: a home page card carousel, whose root is its
 * RecyclerView.
 */
public final class CarouselBinding implements ViewBinding {
    public final RecyclerView root;
    public final RecyclerView recyclerView;

    public CarouselBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    public static CarouselBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new CarouselBinding(recyclerView, recyclerView);
    }
}
