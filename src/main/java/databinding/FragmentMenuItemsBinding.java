/*
 * Binds the single list screen used by menu pages. inflate creates the layout and passes its root
 * to bind, which checks for the one required RecyclerView and pairs it with the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of fragment_menu_items.xml: the list of a menu screen (about, customer service)
 */
public final class FragmentMenuItemsBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public FragmentMenuItemsBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent supplies layout params during inflation. It is added to only when attachToParent is
     * true, and must then be non-null.
     */
    public static FragmentMenuItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_menu_items, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the required view when it is missing.
     */
    public static FragmentMenuItemsBinding bind(View rootView) {
        // The list is searched among the root's descendants. If it is absent, the check below
        // throws with the id's full resource name.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        // The cast requires the layout root to be a FrameLayout.
        return new FragmentMenuItemsBinding((FrameLayout) rootView, recyclerView);
    }
}
