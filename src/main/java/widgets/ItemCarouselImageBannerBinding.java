/*
 * Binds one carousel banner's cover image, title and subtitle under a LinearLayout root. inflate
 * builds the layout unattached, adds it to the parent when asked and passes it to bind. bind nests
 * the three lookups and builds the binding only when all succeed, otherwise throwing with the
 * first missing ID.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * View binding of res/layout/item_carousel_image_banner.xml: one image banner of a banner carousel.
 */
public final class ItemCarouselImageBannerBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView coverImageView;
    public final TextView titleTextView;
    public final TextView subtitleTextView;

    public ItemCarouselImageBannerBinding(LinearLayout root, ImageView coverImageView,
            TextView titleTextView, TextView subtitleTextView) {
        this.root = root;
        this.coverImageView = coverImageView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemCarouselImageBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached keeps the returned view the banner root; attachToParent true then
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_carousel_image_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCarouselImageBannerBinding bind(View rootView) {
        // id tracks the current lookup; if titleTextView is absent, id is R.id.titleTextView when
        // the throw below runs.
        int id = R.id.coverImageView;
        ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
        if (coverImageView != null) {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView != null) {
                id = R.id.subtitleTextView;
                TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
                if (subtitleTextView != null) {
                    // The root is cast without a check; a root of another type throws
                    // ClassCastException.
                    return new ItemCarouselImageBannerBinding((LinearLayout) rootView, coverImageView,
                            titleTextView, subtitleTextView);
                }
            }
        }
        // Reached only after a failed lookup, naming that view's resource in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
