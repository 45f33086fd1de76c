/*
 * Binds the account menu screen's views to typed fields. inflate builds the layout and hands its
 * root to bind. bind resolves eleven children by id through require, one for each constructor
 * argument after the root. The binding only keeps references to the views it finds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.MenuItemView;

/**
 * View binding of fragment_menu.xml: the account tab's header buttons, its menu rows and the app
 * version
 */
public final class FragmentMenuBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView appVersionTextView;
    public final MenuItemView aboutDrateroMenuItem;
    /**
     * cartButton and inboxButton are typed as plain View, so a view of any class under those ids
     * is accepted.
     */
    public final View cartButton;
    public final MenuItemView customerServiceMenuItem;
    public final MenuItemView debugScreenMenuItem;
    public final View inboxButton;
    public final MenuItemView languageMenuItem;
    public final MenuItemView logoutMenuItem;
    /**
     * Container of the menu rows, held alongside the individual row views.
     */
    public final LinearLayout menuItemLayout;
    public final MenuItemView myAccountMenuItem;
    public final MenuItemView referFriendMenuItem;

    public FragmentMenuBinding(LinearLayout root, TextView appVersionTextView, MenuItemView aboutDrateroMenuItem, View cartButton, MenuItemView customerServiceMenuItem, MenuItemView debugScreenMenuItem, View inboxButton, MenuItemView languageMenuItem, MenuItemView logoutMenuItem, LinearLayout menuItemLayout, MenuItemView myAccountMenuItem, MenuItemView referFriendMenuItem) {
        this.root = root;
        this.appVersionTextView = appVersionTextView;
        this.aboutDrateroMenuItem = aboutDrateroMenuItem;
        this.cartButton = cartButton;
        this.customerServiceMenuItem = customerServiceMenuItem;
        this.debugScreenMenuItem = debugScreenMenuItem;
        this.inboxButton = inboxButton;
        this.languageMenuItem = languageMenuItem;
        this.logoutMenuItem = logoutMenuItem;
        this.menuItemLayout = menuItemLayout;
        this.myAccountMenuItem = myAccountMenuItem;
        this.referFriendMenuItem = referFriendMenuItem;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent must be non-null when attachToParent is true, because the inflated root is then added
     * to it with addView.
     */
    public static FragmentMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The return type is inferred from the constructor slot. A view with the matching id but a
     * different class fails with ClassCastException at the call site, not inside this method.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static FragmentMenuBinding bind(View rootView) {
        // Arguments are evaluated left to right, so this list sets the lookup order and decides
        // which missing id is reported. For example, if both cartButton and inboxButton are
        // absent, the message names cartButton, because the throw happens before inboxButton is
        // searched.
        return new FragmentMenuBinding((LinearLayout) rootView,
                require(rootView, R.id.appVersionTextView),
                require(rootView, R.id.aboutDrateroMenuItem),
                require(rootView, R.id.cartButton),
                require(rootView, R.id.customerServiceMenuItem),
                require(rootView, R.id.debugScreenMenuItem),
                require(rootView, R.id.inboxButton),
                require(rootView, R.id.languageMenuItem),
                require(rootView, R.id.logoutMenuItem),
                require(rootView, R.id.menuItemLayout),
                require(rootView, R.id.myAccountMenuItem),
                require(rootView, R.id.referFriendMenuItem));
    }
}
