/*
 * Binds the shop type tab strip, a DividedTabLayout, under a LinearLayout root. inflate builds the
 * layout, attaches it on request, and calls bind. bind looks up R.id.tabLayout once and fills two
 * fields from that single result.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.DividedTabLayout;

/**
 * View binding of layout_shop_type.xml: the shop type tabs; container and tabLayout are the same tab strip
 */
public final class ShopTypeContainerBinding implements ViewBinding {
    public final LinearLayout root;
    public final DividedTabLayout container;
    public final DividedTabLayout tabLayout;

    public ShopTypeContainerBinding(LinearLayout root, DividedTabLayout container, DividedTabLayout tabLayout) {
        this.root = root;
        this.container = container;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The layout is inflated detached with parent's LayoutParams, then added only when
     * attachToParent is true, which needs parent to be non-null.
     */
    public static ShopTypeContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_shop_type, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static ShopTypeContainerBinding bind(View rootView) {
        // Only one lookup is made. If the tab strip is absent, the message names tabLayout,
        // because no separate container ID is searched.
        DividedTabLayout container = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tabLayout));
        }
        // Tabs added or selected through either field therefore act on the very same widget.
        return new ShopTypeContainerBinding((LinearLayout) rootView, container, container);
    }
}
