/*
 * Binds the product page's views to typed fields. bind searches seven required children one after
 * another, each only after the previous one was found, and builds the binding once all are
 * present. getRoot returns the CoordinatorLayout that bind received.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.PhotoGalleryIndicatorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the product page (fragment_product): the collapsing photo pager with its indicator, the
 * toolbar, the details list and the bottom bar with the checkout button.
 */
public final class FragmentProductBinding implements ViewBinding {
    /**
     * The root view passed to bind, cast to CoordinatorLayout. It is what getRoot returns.
     */
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final ViewPager2 productPhotosViewPager;
    public final PhotoGalleryIndicatorView indicator;
    public final RecyclerView itemsRecyclerView;
    public final LinearLayout bottomLayout;
    public final MaterialButton checkoutButton;

    public FragmentProductBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, Toolbar toolbar, ViewPager2 productPhotosViewPager, PhotoGalleryIndicatorView indicator, RecyclerView itemsRecyclerView, LinearLayout bottomLayout, MaterialButton checkoutButton) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.productPhotosViewPager = productPhotosViewPager;
        this.indicator = indicator;
        this.itemsRecyclerView = itemsRecyclerView;
        this.bottomLayout = bottomLayout;
        this.checkoutButton = checkoutButton;
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static FragmentProductBinding bind(View view) {
        // id is reassigned before every lookup, so at the throw it holds the id that failed. For
        // example, if appBarLayout and toolbar exist but productPhotosViewPager does not, the
        // message names productPhotosViewPager and the later ids are never searched.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = R.id.productPhotosViewPager;
                ViewPager2 productPhotosViewPager = ViewBindings.findChildViewById(view, id);
                if (productPhotosViewPager != null) {
                    id = R.id.indicator;
                    PhotoGalleryIndicatorView indicator = ViewBindings.findChildViewById(view, id);
                    if (indicator != null) {
                        id = R.id.itemsRecyclerView;
                        RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(view, id);
                        if (itemsRecyclerView != null) {
                            id = R.id.bottomLayout;
                            LinearLayout bottomLayout = ViewBindings.findChildViewById(view, id);
                            if (bottomLayout != null) {
                                id = R.id.checkoutButton;
                                MaterialButton checkoutButton = ViewBindings.findChildViewById(view, id);
                                if (checkoutButton != null) {
                                    // Reached only when all seven lookups succeeded. The cast
                                    // requires the layout root to be a CoordinatorLayout.
                                    return new FragmentProductBinding((CoordinatorLayout) view, appBarLayout, toolbar, productPhotosViewPager, indicator, itemsRecyclerView, bottomLayout, checkoutButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the int id into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same root view that bind was given.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
