/*
 * Holds typed references to the views of the three_banner layout so callers reach them without
 * repeated lookups. inflate builds the layout using the parent only as a source of layout params,
 * attaches it by hand when asked, and passes the new root to bind. bind finds each required child
 * by id in the order the fields are declared, and throws NullPointerException naming the first id
 * it cannot find. Only then does it cast the root to LinearLayout for the constructor, and getRoot
 * hands that root back for the caller to place.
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
 * View binding of three_banner.xml: a home page banner with a promo code
 */
public final class ThreeBannerBinding implements ViewBinding {
    /**
     * Set from the view given to bind and cast to LinearLayout there, so a layout whose root is
     * another view type fails with ClassCastException.
     */
    public final LinearLayout rootView;
    public final ImageView bannerImageView;
    public final TextView buttonTextView;
    public final LinearLayout codeButtonContainerLayout;
    public final TextView codeTextView;
    public final TextView conditionsTextView;
    public final LinearLayout contentLayout;
    public final TextView descriptionTextView;
    public final TextView titleTextView;
    public final TextView triangleTextView;

    /**
     * Assigns references with no checks; bind is the path that guarantees none of them is null.
     */
    public ThreeBannerBinding(LinearLayout rootView, ImageView bannerImageView, TextView buttonTextView, LinearLayout codeButtonContainerLayout, TextView codeTextView, TextView conditionsTextView, LinearLayout contentLayout, TextView descriptionTextView, TextView titleTextView, TextView triangleTextView) {
        this.rootView = rootView;
        this.bannerImageView = bannerImageView;
        this.buttonTextView = buttonTextView;
        this.codeButtonContainerLayout = codeButtonContainerLayout;
        this.codeTextView = codeTextView;
        this.conditionsTextView = conditionsTextView;
        this.contentLayout = contentLayout;
        this.descriptionTextView = descriptionTextView;
        this.titleTextView = titleTextView;
        this.triangleTextView = triangleTextView;
    }

    /**
     * Returns the same object stored in rootView, typed as View so generic binding code can attach
     * or measure it.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ThreeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root, not the parent,
        // which is the view bind expects; a non-null parent still supplies its layout params.
        View view = inflater.inflate(R.layout.three_banner, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws the view stays attached;
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static ThreeBannerBinding bind(View rootView) {
        // findChildViewById is generic, so the assignment to an ImageView local performs the cast;
        // a view with this id but another type throws ClassCastException rather than the
        // missing-view error.
        ImageView bannerImageView = ViewBindings.findChildViewById(rootView, R.id.bannerImageView);
        if (bannerImageView == null) {
            // getResourceName gives the id's full package:type/name form, so the message names the
            // view although only its integer id is at hand.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bannerImageView));
        }
        TextView buttonTextView = ViewBindings.findChildViewById(rootView, R.id.buttonTextView);
        if (buttonTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonTextView));
        }
        LinearLayout codeButtonContainerLayout = ViewBindings.findChildViewById(rootView, R.id.codeButtonContainerLayout);
        if (codeButtonContainerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.codeButtonContainerLayout));
        }
        TextView codeTextView = ViewBindings.findChildViewById(rootView, R.id.codeTextView);
        if (codeTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.codeTextView));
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
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleTextView));
        }
        TextView triangleTextView = ViewBindings.findChildViewById(rootView, R.id.triangleTextView);
        if (triangleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.triangleTextView));
        }
        // The root cast comes after all children are found, so a missing child is reported before
        // a root of the wrong type.
        return new ThreeBannerBinding((LinearLayout) rootView, bannerImageView, buttonTextView, codeButtonContainerLayout, codeTextView, conditionsTextView, contentLayout, descriptionTextView, titleTextView, triangleTextView);
    }
}
