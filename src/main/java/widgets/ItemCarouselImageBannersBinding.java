/*
 * Binds the banner carousel's only required child, a RecyclerView, under a FrameLayout root.
 * inflate builds the layout unattached, adds it to the parent when asked and passes it to bind,
 * which throws naming the list's ID when it is absent.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * View binding of res/layout/item_carousel_image_banners.xml: a horizontal list of image banners.
 */
public final class ItemCarouselImageBannersBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public ItemCarouselImageBannersBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemCarouselImageBannersBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind receives the carousel root; the parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_carousel_image_banners, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCarouselImageBannersBinding bind(View rootView) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            // The FrameLayout cast is unchecked and runs only once the list is found.
            return new ItemCarouselImageBannersBinding((FrameLayout) rootView, recyclerView);
        }
        // Reached only when the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
