/*
 * Binds the header row of the orders list. inflate builds the layout and passes its root to bind,
 * which requires one button. The missing helper builds the exception that bind throws when the
 * button is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of res/layout/item_header_create_return.xml: the create-a-return header of the orders list.
 */
public final class ItemHeaderCreateReturnBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button createReturnButton;

    public ItemHeaderCreateReturnBinding(LinearLayout root, Button createReturnButton) {
        this.root = root;
        this.createReturnButton = createReturnButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemHeaderCreateReturnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so root is the layout's own root. It is added to parent only
        // when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_header_create_return, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHeaderCreateReturnBinding bind(View rootView) {
        Button createReturnButton = ViewBindings.findChildViewById(rootView, R.id.createReturnButton);
        // A missing button stops binding here with the id's full resource name.
        if (createReturnButton == null) throw missing(rootView, R.id.createReturnButton);
        return new ItemHeaderCreateReturnBinding((LinearLayout) rootView, createReturnButton);
    }

    /**
     * Returns the exception rather than throwing it, so the caller's throw statement ends the
     * method.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
