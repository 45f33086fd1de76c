/*
 * Binds an inflated layout to typed view references: bind looks up the FrameLayout with id
 * tabContainer and the BottomNavigationView with id navigation under the given root, then returns
 * a holder with the root cast to ConstraintLayout. getRoot hands that root back for the
 * ViewBinding contract.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.dratero.shop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavigationBinding implements ViewBinding {
    public final FrameLayout content;
    public final BottomNavigationView navigation;
    public final ConstraintLayout root;

    /**
     * Parameters come in the order root, navigation, content, which differs from the order the
     * fields are declared in.
     */
    public NavigationBinding(ConstraintLayout root, BottomNavigationView navigation, FrameLayout content) {
        this.root = root;
        this.navigation = navigation;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Throws NullPointerException naming the first required view not found; rootView must be a
     * ConstraintLayout.
     */
    public static NavigationBinding bind(View rootView) {
        // id always holds the view currently being looked up, so a failed lookup reports that
        // view; for example, if tabContainer is found but navigation is missing, id is left at
        // R.id.navigation.
        int id;
        id = R.id.tabContainer;
        FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.tabContainer);
        if (content != null) {
            id = R.id.navigation;
            BottomNavigationView navigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, R.id.navigation);
            if (navigation != null) {
                return new NavigationBinding((ConstraintLayout) rootView, navigation, content);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
