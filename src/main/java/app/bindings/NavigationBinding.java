package app.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout, bottom navigation bar and content frame of one inflated layout.
 */
public final class NavigationBinding implements ViewBinding {
    public final FrameLayout content;
    public final BottomNavigationView navigation;
    public final ConstraintLayout root;

    /**
     * Argument order is root, navigation, content; callers must pass views in that order.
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
}
