/*
 * Binds the no-results row by finding noResultTextTextView under the given root and casting that
 * root to FrameLayout. A missing text view makes bind throw a NullPointerException with the id's
 * resource name.
 */
package app.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * View binding of res/layout/item_text_search_empty_layout.xml: the text search's no-results row.
 */
public final class TextSearchEmptyBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView noResultTextTextView;

    public TextSearchEmptyBinding(FrameLayout rootView, TextView noResultTextTextView) {
        this.rootView = rootView;
        this.noResultTextTextView = noResultTextTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TextSearchEmptyBinding bind(View rootView) {
        int id = R.id.noResultTextTextView;
        TextView noResultTextTextView = ViewBindings.findChildViewById(rootView, id);
        // Unlike SearchItemBinding, the text here is a child found by id, so the root and the text
        // are separate views.
        if (noResultTextTextView != null) {
            return new TextSearchEmptyBinding((FrameLayout) rootView, noResultTextTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
