/*
 * Binds a dialog's title and options list to fields over its LinearLayout root. bind looks up the
 * title first and then the list among the view's descendants, and returns the binding only when
 * both exist.
 */
package app.presentation.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * A dialog that lists options under a title.
 */
public final class DialogSelectOptionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleView;
    public final RecyclerView optionsRecyclerView;

    public DialogSelectOptionBinding(LinearLayout rootView, TextView titleView, RecyclerView optionsRecyclerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.optionsRecyclerView = optionsRecyclerView;
    }

    public static DialogSelectOptionBinding bind(View view) {
        // id is reassigned before each lookup. When the list is missing, the exception at the end
        // names the list's id; when the title is missing, the list is never looked up.
        int id = R.id.titleView;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.optionsRecyclerView;
            RecyclerView options = ViewBindings.findChildViewById(view, id);
            if (options != null) {
                return new DialogSelectOptionBinding((LinearLayout) view, title, options);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
