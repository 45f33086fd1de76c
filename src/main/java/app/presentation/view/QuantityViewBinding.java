/*
 * Inflates the quantity layout into a given parent and collects the title, the quantity text and
 * the two buttons as typed fields. Because the layout merges into the parent, the lookups search
 * the parent itself, and the parent becomes the binding's root. A missing child stops the chain
 * and throws a NullPointerException naming that id.
 */
package app.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * The children that a quantity view inflates into itself: title, the quantity and the minus and
 * plus buttons.
 */
public final class QuantityViewBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final TextView titleTextView;
    public final Button decrementButton;
    public final TextView quantityTextView;
    public final Button incrementButton;

    public QuantityViewBinding(ViewGroup rootView, TextView titleTextView, Button decrementButton,
            TextView quantityTextView, Button incrementButton) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.decrementButton = decrementButton;
        this.quantityTextView = quantityTextView;
        this.incrementButton = incrementButton;
    }

    /**
     * The layout's root is a merge tag, so its views are always added to the parent, which is the
     * binding's root.
     */
    public static QuantityViewBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        // Given a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent. Calling inflate twice on the same parent would add a second set of children.
        layoutInflater.inflate(R.layout.view_quantity, parent);
        // id is reassigned before each lookup, so at the throw it names the child that was
        // missing.
        int id = R.id.titleTextView;
        TextView title = ViewBindings.findChildViewById(parent, id);
        if (title != null) {
            id = R.id.decrementButton;
            Button decrement = ViewBindings.findChildViewById(parent, id);
            if (decrement != null) {
                id = R.id.quantityTextView;
                TextView quantity = ViewBindings.findChildViewById(parent, id);
                if (quantity != null) {
                    id = R.id.incrementButton;
                    Button increment = ViewBindings.findChildViewById(parent, id);
                    if (increment != null) {
                        return new QuantityViewBinding(parent, title, decrement, quantity, increment);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
