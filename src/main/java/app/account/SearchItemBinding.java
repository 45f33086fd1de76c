/*
 * Binds a search row without any id lookup: inflate creates item_search without attaching it to
 * the parent, and bind uses the inflated view as both the root and the title.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

/**
 * View binding of res/layout/item_search.xml: a row of the search tab's root, its title the row
 * itself.
 */
public final class SearchItemBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView title;

    public SearchItemBinding(TextView rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static SearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.item_search, parent, false));
    }

    public static SearchItemBinding bind(View rootView) {
        // Both fields are the same TextView, so the layout's root itself must be a TextView; any
        // other root fails this cast.
        return new SearchItemBinding((TextView) rootView, (TextView) rootView);
    }
}
