/*
 * Binds a banner's background image, condition, description and title text and shop-now button
 * under a LinearLayout root. inflate builds the layout unattached, adds it to the parent when
 * asked and passes it to bind. bind checks the five children one after another, each with its own
 * throw, so the first absent view in that order is the one named.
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
 * View binding of one_banner.xml: a home page banner drawn over its background image
 */
public final class OneBannerBinding implements ViewBinding {
    /**
     * Returned by getRoot; every other field is a child found inside it.
     */
    public final LinearLayout rootView;
    public final ImageView backgroundImageView;
    public final TextView conditionsTextView;
    public final TextView descriptionTextView;
    public final AppCompatButton shopNowButton;
    public final TextView titleTextView;

    public OneBannerBinding(LinearLayout rootView, ImageView backgroundImageView, TextView conditionsTextView, TextView descriptionTextView, AppCompatButton shopNowButton, TextView titleTextView) {
        this.rootView = rootView;
        this.backgroundImageView = backgroundImageView;
        this.conditionsTextView = conditionsTextView;
        this.descriptionTextView = descriptionTextView;
        this.shopNowButton = shopNowButton;
        this.titleTextView = titleTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static OneBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the banner root as the returned view; addView
        // then needs a non-null parent.
        View view = inflater.inflate(R.layout.one_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static OneBannerBinding bind(View rootView) {
        // Checks run in field order and stop at the first failure; for example, a layout missing
        // both conditionsTextView and titleTextView reports only conditionsTextView.
        ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, R.id.backgroundImageView);
        if (backgroundImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backgroundImageView));
        }
        TextView conditionsTextView = ViewBindings.findChildViewById(rootView, R.id.conditionsTextView);
        if (conditionsTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.conditionsTextView));
        }
        TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.descriptionTextView);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.descriptionTextView));
        }
        AppCompatButton shopNowButton = ViewBindings.findChildViewById(rootView, R.id.shopNowButton);
        if (shopNowButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shopNowButton));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleTextView));
        }
        // The LinearLayout cast is unchecked and runs only after all five views are found, so a
        // root of another type throws ClassCastException rather than the missing-view exception.
        return new OneBannerBinding((LinearLayout) rootView, backgroundImageView, conditionsTextView, descriptionTextView, shopNowButton, titleTextView);
    }
}
