/*
 * Binds the collection screen's collapsing header, filter controls, list and loading view into one
 * holder. bind checks thirteen ids in a fixed nested order, stopping at the first one missing and
 * reporting it by resource name. Four nested bindings come out of the walk: FilterSortBinding,
 * ProgressBinding and BannerViewBinding through their bind methods, and a ThumbnailItemBinding
 * built directly from the header's layout and its two text views.
 */
package app.ui.state;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dratero.shop.core.presentation.widgets.RibbonsView;
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView;

import app.presentation.view.ThumbnailItemBinding;
import view.BannerViewBinding;
import authbinding.ProgressBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratero.shop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollapsingHeaderBinding implements ViewBinding {
  public final ImageView image;

  public final ConstraintLayout root;

  public final RecyclerView recycler;

  public final FilterSortBinding filterBar;

  /**
   * Built by BannerViewBinding.bind from the view under the bannerView id; any checks it makes run
   * only after all of this class's own lookups.
   */
  public final BannerViewBinding bannerView;

  public final RibbonsView ribbons;

  public final FilterLabelsView filterLabels;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final AppBarLayout appBar;

  /**
   * Nested binding from ProgressBinding.bind, not the raw view.
   */
  public final ProgressBinding loadingView;

  public final CoordinatorLayout coordinator;

  /**
   * Holds the priceView layout and both collection text views found inside it.
   */
  public final ThumbnailItemBinding priceView;

  public CollapsingHeaderBinding(ConstraintLayout root, AppBarLayout appBar,
      FilterSortBinding filterBar, FilterLabelsView filterLabels,
      CollapsingToolbarLayout collapsingToolbar, ThumbnailItemBinding priceView,
      CoordinatorLayout coordinator, ImageView image, RecyclerView recycler,
      ProgressBinding loadingView, RibbonsView ribbons, BannerViewBinding bannerView) {
    this.root = root;
    this.appBar = appBar;
    this.filterBar = filterBar;
    this.filterLabels = filterLabels;
    this.collapsingToolbar = collapsingToolbar;
    this.priceView = priceView;
    this.coordinator = coordinator;
    this.image = image;
    this.recycler = recycler;
    this.loadingView = loadingView;
    this.ribbons = ribbons;
    this.bannerView = bannerView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Looks the views up in res/layout/fragment_collection.xml, whose root is a ConstraintLayout; the
   * title lines go into priceView as its two-text variant (title in thumbnailView). A missing view
   * throws NullPointerException naming it.
   */
  public static CollapsingHeaderBinding bind(View rootView) {
    // Each assignment to id precedes its lookup, so the id left after a failed check is exactly
    // the view that was missing.
    int id = R.id.appBar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = R.id.filterBar;
      View filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar != null) {
        id = R.id.filterLabels;
        FilterLabelsView filterLabels = ViewBindings.findChildViewById(rootView, id);
        if (filterLabels != null) {
          id = R.id.collapsingToolbar;
          CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
          if (collapsingToolbar != null) {
            id = R.id.priceView;
            LinearLayout priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView != null) {
              id = R.id.collectionTitleTextView;
              // Both collection text views are searched under priceView, not rootView, so they
              // must sit inside that LinearLayout.
              TextView titleTextView = ViewBindings.findChildViewById(priceView, id);
              if (titleTextView != null) {
                id = R.id.collectionSubtitleTextView;
                TextView subtitleTextView = ViewBindings.findChildViewById(priceView, id);
                if (subtitleTextView != null) {
                  id = R.id.coordinator;
                  CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
                  if (coordinator != null) {
                    id = R.id.image;
                    ImageView image = ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                      id = R.id.recycler;
                      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                      if (recycler != null) {
                        id = R.id.loadingView;
                        View loadingView = ViewBindings.findChildViewById(rootView, id);
                        if (loadingView != null) {
                          id = R.id.ribbons;
                          RibbonsView ribbons = ViewBindings.findChildViewById(rootView, id);
                          if (ribbons != null) {
                            id = R.id.bannerView;
                            View bannerView = ViewBindings.findChildViewById(rootView, id);
                            if (bannerView != null) {
                              // Sub-binding bind calls run only here, after every lookup above has
                              // passed. The ThumbnailItemBinding arguments go subtitle before
                              // title; their position decides which of its fields gets each text,
                              // so keep this order when editing. The cast demands a
                              // ConstraintLayout root.
                              return new CollapsingHeaderBinding((ConstraintLayout) rootView, appBar,
                                  FilterSortBinding.bind(filterBar), filterLabels, collapsingToolbar,
                                  new ThumbnailItemBinding(priceView, subtitleTextView, titleTextView),
                                  coordinator, image, recycler, ProgressBinding.bind(loadingView), ribbons,
                                  BannerViewBinding.bind(bannerView));
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a null result; for example, if ribbons is absent, id holds R.id.ribbons
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
