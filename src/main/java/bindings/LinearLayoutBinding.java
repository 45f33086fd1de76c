package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a layout that is a single LinearLayout, filled in code (the sort sheet's
 * dialog_sort_by.xml is kind 0).
 */
public final class LinearLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final int kind;

    public LinearLayoutBinding(LinearLayout rootView, int kind) {
        this.rootView = rootView;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
