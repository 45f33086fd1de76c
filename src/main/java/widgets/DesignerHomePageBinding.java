package widgets;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dratero.shop.core.presentation.widgets.RibbonsView;

import app.session.LineItemFilterWriter;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the designer home page; DesignerHomePageFragment looks them up itself, passing its
 * coordinator root both as the root and as the coordinator, and the progress bar wrapped.
 */
public final class DesignerHomePageBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final LineItemFilterWriter progressBar;
    public final RecyclerView recyclerView;
    public final RibbonsView ribbonsView;

    public DesignerHomePageBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
            CoordinatorLayout coordinatorLayout, LineItemFilterWriter progressBar, RecyclerView recyclerView,
            RibbonsView ribbonsView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.ribbonsView = ribbonsView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
