/*
 * Binds cart_button's FrameLayout root and its one required ImageButton, either after inflating
 * the layout here or from a view inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of cart_button.xml: the cart button that opens the bag
 */
public final class CartButtonBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageButton imageButton;

    public CartButtonBinding(FrameLayout root, ImageButton imageButton) {
        this.root = root;
        this.imageButton = imageButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CartButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still gives the root layout params from parent.
        // The view is added to parent by hand below instead.
        View view = inflater.inflate(R.layout.cart_button, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static CartButtonBinding bind(View rootView) {
        ImageButton imageButton = ViewBindings.findChildViewById(rootView, R.id.imageButton);
        if (imageButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageButton));
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new CartButtonBinding((FrameLayout) rootView, imageButton);
    }
}
