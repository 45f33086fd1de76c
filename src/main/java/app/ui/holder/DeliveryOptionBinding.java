/*
 * Wraps one delivery option row: a clickable option layout with title, description and check
 * image, plus a nested pickup-point selector whose locations text lives inside it. inflate builds
 * the row from R.layout.item_delivery_option and calls bind. bind descends through nested null
 * checks and builds the inner PudoSelectorBinding directly from the selector layout it found. It
 * throws NullPointerException naming the first id it could not resolve.
 */
package app.ui.holder;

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
 * View binding of res/layout/item_delivery_option.xml: one delivery option row (title, description,
 * check mark) with its pickup-point selector below.
 */
public final class DeliveryOptionBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout optionLayout;
    public final TextView optionTitleTextView;
    public final TextView optionDescriptionTextView;
    public final ImageView checkImageView;
    /**
     * A nested binding over the selector layout; bind builds it through its constructor, since the
     * nested class has no bind method.
     */
    public final PudoSelectorBinding pudoSelectorLayout;

    public DeliveryOptionBinding(LinearLayout root, LinearLayout optionLayout, TextView optionTitleTextView,
            TextView optionDescriptionTextView, ImageView checkImageView, PudoSelectorBinding pudoSelectorLayout) {
        this.root = root;
        this.optionLayout = optionLayout;
        this.optionTitleTextView = optionTitleTextView;
        this.optionDescriptionTextView = optionDescriptionTextView;
        this.checkImageView = checkImageView;
        this.pudoSelectorLayout = pudoSelectorLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates detached, then adds the root to parent when asked, so bind receives the row's
     * LinearLayout and not parent.
     */
    public static DeliveryOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_delivery_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeliveryOptionBinding bind(View rootView) {
        // id always holds the id last attempted. When a lookup fails, control falls out of the
        // nested ifs to the throw with id naming exactly that view; a missing description, for
        // example, reports R.id.optionDescriptionTextView.
        int id = R.id.optionLayout;
        LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
        if (optionLayout != null) {
            id = R.id.optionTitleTextView;
            TextView optionTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (optionTitleTextView != null) {
                id = R.id.optionDescriptionTextView;
                TextView optionDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
                if (optionDescriptionTextView != null) {
                    id = R.id.checkImageView;
                    ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
                    if (checkImageView != null) {
                        id = R.id.pudoSelectorLayout;
                        LinearLayout pudoSelectorLayout = ViewBindings.findChildViewById(rootView, id);
                        if (pudoSelectorLayout != null) {
                            id = R.id.locationsTextView;
                            // Searched under pudoSelectorLayout rather than rootView, so a
                            // locationsTextView elsewhere in the row does not satisfy it.
                            TextView locationsTextView = ViewBindings.findChildViewById(pudoSelectorLayout, id);
                            if (locationsTextView != null) {
                                // The unchecked cast of rootView to LinearLayout runs only after
                                // every lookup has succeeded, so a wrong root type shows up as
                                // ClassCastException, not as a missing view.
                                return new DeliveryOptionBinding((LinearLayout) rootView, optionLayout,
                                        optionTitleTextView, optionDescriptionTextView, checkImageView,
                                        new PudoSelectorBinding(pudoSelectorLayout, locationsTextView));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failed id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The pickup-point selector under the selected option. */
    public static final class PudoSelectorBinding implements ViewBinding {
        public final LinearLayout root;
        public final TextView locationsTextView;

        public PudoSelectorBinding(LinearLayout root, TextView locationsTextView) {
            this.root = root;
            this.locationsTextView = locationsTextView;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
