/*
 * Binds one order delivery row: two text views and a track button under a LinearLayout root.
 * inflate() creates the row and hands it to bind(), which either finds all three views or fails.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of item_order_delivery.xml: one delivery of an order, its part and parcel and a track button
 */
public final class ItemOrderDeliveryBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView partTextView;
    public final TextView parcelTextView;
    public final Button trackButton;

    public ItemOrderDeliveryBinding(LinearLayout root, TextView partTextView, TextView parcelTextView, Button trackButton) {
        this.root = root;
        this.partTextView = partTextView;
        this.parcelTextView = parcelTextView;
        this.trackButton = trackButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The view is inflated with attach set to false, so parent only supplies layout params, and is
     * then added here when asked. With attachToParent true the caller must pass a non-null parent,
     * or calling addView on it throws a NullPointerException.
     */
    public static ItemOrderDeliveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_order_delivery, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Views are bound after any attach, so a failing bind() still leaves the row added to
        // parent.
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static ItemOrderDeliveryBinding bind(View rootView) {
        // Lookups search rootView's children and their descendants, not rootView itself, so bind()
        // expects the row's root, which is what inflate() passes.
        TextView partTextView = ViewBindings.findChildViewById(rootView, R.id.partTextView);
        if (partTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.partTextView));
        }
        TextView parcelTextView = ViewBindings.findChildViewById(rootView, R.id.parcelTextView);
        if (parcelTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.parcelTextView));
        }
        Button trackButton = ViewBindings.findChildViewById(rootView, R.id.trackButton);
        if (trackButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.trackButton));
        }
        // The root is cast to LinearLayout only here, after all three lookups succeeded.
        return new ItemOrderDeliveryBinding((LinearLayout) rootView, partTextView, parcelTextView, trackButton);
    }
}
