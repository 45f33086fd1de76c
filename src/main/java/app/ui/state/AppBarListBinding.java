/*
 * Holds direct references to a list screen's views: app bar, coordinator, list, filter bar
 * binding, ribbons, gallery, filter labels and a loading view, all under one ConstraintLayout
 * root. Instances come only from the constructor, which stores each view as given without lookups
 * or null checks.
 */
package app.ui.state;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dratero.shop.core.presentation.widgets.RibbonsView;
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView;

import ui.gallery.GalleryView;
import app.session.LineItemFilterWriter;
import androidx.viewbinding.ViewBinding;

public final class AppBarListBinding implements ViewBinding {
  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinator;

  public final RecyclerView recycler;

  public final FilterSortBinding filterBar;

  public final RibbonsView ribbons;

  public final GalleryView galleryView;

  public final ConstraintLayout root;

  public final FilterLabelsView filterLabels;

  public final LineItemFilterWriter loadingView;

  public AppBarListBinding(ConstraintLayout root, AppBarLayout appBar, FilterSortBinding filterBar,
      FilterLabelsView filterLabels, CoordinatorLayout coordinator, RecyclerView recycler,
      LineItemFilterWriter loadingView, RibbonsView ribbons, GalleryView galleryView) {
    this.root = root;
    this.appBar = appBar;
    this.filterBar = filterBar;
    this.filterLabels = filterLabels;
    this.coordinator = coordinator;
    this.recycler = recycler;
    this.loadingView = loadingView;
    this.ribbons = ribbons;
    this.galleryView = galleryView;
  }

  /**
   * Satisfies the ViewBinding contract by returning the root passed to the constructor, typed as a
   * plain View.
   */
  @Override
  public final View getRoot() {
    return root;
  }
}
