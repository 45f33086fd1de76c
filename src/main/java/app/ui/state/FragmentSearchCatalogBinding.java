/*
 * Builds the search results screen's views. Two included layouts are bound through their own
 * `bind` methods. `FilterSortBinding.bind` runs as soon as its container is found, before the
 * remaining lookups, while `LayoutSearchQueryBinding.bind` runs only inside the final constructor
 * call. A view missing inside either include is reported by that include's `bind`, not here. The
 * root is cast once to `CoordinatorLayout` and stored in two fields.
 */
package app.ui.state;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.RibbonsView;
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView;

import widgets.ProgressBarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the search results screen (res/layout/fragment_search_catalog.xml); the coordinator
 * root is also kept as coordinatorLayout.
 */
public final class FragmentSearchCatalogBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final AppBarLayout appBarLayout;

  public final FilterSortBinding catalogFiltersLayout;

  public final FilterLabelsView catalogLabelsLayout;

  /**
   * The same object as `root`; both fields come from the one cast in `bind`.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final RecyclerView productsRecyclerView;

  public final ProgressBarBinding progressBar;

  public final RibbonsView ribbonsView;

  public final LayoutSearchQueryBinding searchCatalogProductsLayout;

  public FragmentSearchCatalogBinding(CoordinatorLayout root, AppBarLayout appBarLayout,
      FilterSortBinding catalogFiltersLayout, FilterLabelsView catalogLabelsLayout,
      CoordinatorLayout coordinatorLayout, RecyclerView productsRecyclerView,
      ProgressBarBinding progressBar, RibbonsView ribbonsView,
      LayoutSearchQueryBinding searchCatalogProductsLayout) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.catalogFiltersLayout = catalogFiltersLayout;
    this.catalogLabelsLayout = catalogLabelsLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.productsRecyclerView = productsRecyclerView;
    this.progressBar = progressBar;
    this.ribbonsView = ribbonsView;
    this.searchCatalogProductsLayout = searchCatalogProductsLayout;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static FragmentSearchCatalogBinding bind(View rootView) {
    int id = R.id.appBarLayout;
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
    if (appBarLayout != null) {
      id = R.id.catalogFiltersLayout;
      View catalogFiltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (catalogFiltersLayout != null) {
        // Bound eagerly, so an error inside the filter-sort include surfaces before the labels,
        // list, progress bar and ribbons are looked up.
        FilterSortBinding filterSortBinding = FilterSortBinding.bind(catalogFiltersLayout);
        id = R.id.catalogLabelsLayout;
        FilterLabelsView catalogLabelsLayout = ViewBindings.findChildViewById(rootView, id);
        if (catalogLabelsLayout != null) {
          id = R.id.productsRecyclerView;
          RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
          if (productsRecyclerView != null) {
            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
              id = R.id.ribbonsView;
              RibbonsView ribbonsView = ViewBindings.findChildViewById(rootView, id);
              if (ribbonsView != null) {
                id = R.id.searchCatalogProductsLayout;
                View searchCatalogProductsLayout = ViewBindings.findChildViewById(rootView, id);
                if (searchCatalogProductsLayout != null) {
                  // One cast serves both `root` and `coordinatorLayout`; a root of another class
                  // throws `ClassCastException` here.
                  CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                  // `LayoutSearchQueryBinding.bind` may still throw during this call if its text
                  // view is absent, after all the lookups of this method have passed.
                  return new FragmentSearchCatalogBinding(coordinatorLayout, appBarLayout,
                      filterSortBinding, catalogLabelsLayout, coordinatorLayout, productsRecyclerView,
                      new ProgressBarBinding(progressBar), ribbonsView,
                      LayoutSearchQueryBinding.bind(searchCatalogProductsLayout));
                }
              }
            }
          }
        }
      }
    }
    // Only ids looked up in this method reach here; for example, a missing `ribbonsView` leaves
    // `id` as `R.id.ribbonsView`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
