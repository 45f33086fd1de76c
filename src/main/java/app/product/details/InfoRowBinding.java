/*
 * Creates one info row detached from any parent and exposes its root with the title and value text
 * views. inflate looks up both children in the inflated tree and throws a NullPointerException
 * naming the first missing id. A returned binding therefore always holds both views.
 */
package app.product.details;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * View binding of one title and value row of the product's extended information.
 */
public final class InfoRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleTextView;
    public final TextView valueTextView;

    public InfoRowBinding(LinearLayout rootView, TextView titleTextView, TextView valueTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.valueTextView = valueTextView;
    }

    /**
     * Inflates the row without a parent; the caller adds the root where it belongs.
     */
    public static InfoRowBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, LayoutInflater cannot build layout params from the root's layout
        // attributes. The caller's later addView decides the row's params.
        View inflate = layoutInflater.inflate(R.layout.item_info_row, null, false);
        int id = R.id.titleTextView;
        TextView title = ViewBindings.findChildViewById(inflate, id);
        if (title != null) {
            id = R.id.valueTextView;
            TextView value = ViewBindings.findChildViewById(inflate, id);
            if (value != null) {
                return new InfoRowBinding((LinearLayout) inflate, title, value);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
