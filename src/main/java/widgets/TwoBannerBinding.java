/*
 * Holds typed references to the views of the two_banner layout: an image, title, description and
 * conditions text, a content container and a shop-now button. inflate creates the layout without
 * attaching it, adds it to the parent itself when asked, and delegates to bind. bind resolves each
 * child id in field order, stops with a NullPointerException naming the first missing one, and
 * casts the root to LinearLayout last.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of two_banner.xml: a home page banner with its image above the text
 */
public final class TwoBannerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView bannerImageView;
    public final TextView conditionsTextView;
    public final LinearLayout contentLayout;
    public final TextView descriptionTextView;
    /**
     * Declared as AppCompatButton, so the view with this id in the layout must be that class or a
     * subclass for bind to succeed.
     */
    public final AppCompatButton shopNowButton;
    public final TextView titleTextView;

    public TwoBannerBinding(LinearLayout rootView, ImageView bannerImageView, TextView conditionsTextView, LinearLayout contentLayout, TextView descriptionTextView, AppCompatButton shopNowButton, TextView titleTextView) {
        this.rootView = rootView;
        this.bannerImageView = bannerImageView;
        this.conditionsTextView = conditionsTextView;
        this.contentLayout = contentLayout;
        this.descriptionTextView = descriptionTextView;
        this.shopNowButton = shopNowButton;
        this.titleTextView = titleTextView;
    }

    /**
     * Returns rootView, the same LinearLayout that bind received, not any of the inner containers.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static TwoBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false the returned view is the banner root itself, not parent,
        // which bind relies on to cast it to LinearLayout.
        View view = inflater.inflate(R.layout.two_banner, parent, false);
        if (attachToParent) {
            // A bind failure below still leaves the view added to parent; parent must be non-null
            // whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static TwoBannerBinding bind(View rootView) {
        // Lookups stop at the first miss: with bannerImageView present but conditionsTextView
        // absent, the exception names conditionsTextView and the later ids are never checked.
        ImageView bannerImageView = ViewBindings.findChildViewById(rootView, R.id.bannerImageView);
        if (bannerImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bannerImageView));
        }
        TextView conditionsTextView = ViewBindings.findChildViewById(rootView, R.id.conditionsTextView);
        if (conditionsTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.conditionsTextView));
        }
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentLayout));
        }
        TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.descriptionTextView);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.descriptionTextView));
        }
        // The generic lookup's result is cast on assignment, so a plain view with this id throws
        // ClassCastException instead of the missing-view message.
        AppCompatButton shopNowButton = ViewBindings.findChildViewById(rootView, R.id.shopNowButton);
        if (shopNowButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shopNowButton));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleTextView));
        }
        // The root is cast only after every child lookup has succeeded, so a missing child is
        // reported ahead of a wrong root type.
        return new TwoBannerBinding((LinearLayout) rootView, bannerImageView, conditionsTextView, contentLayout, descriptionTextView, shopNowButton, titleTextView);
    }
}
