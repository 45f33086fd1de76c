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
import app.session.LineItemFilterWriter;
import androidx.viewbinding.ViewBinding;

/**
 * Collapsing header screen; filterBar, priceView and bannerView are nested bindings, the rest are
 * plain views.
 */
public final class CollapsingHeaderBinding implements ViewBinding {
  public final ImageView image;

  public final ConstraintLayout root;

  public final RecyclerView recycler;

  public final FilterSortBinding filterBar;

  public final BannerViewBinding bannerView;

  public final RibbonsView ribbons;

  public final FilterLabelsView filterLabels;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final AppBarLayout appBar;

  public final LineItemFilterWriter loadingView;

  public final CoordinatorLayout coordinator;

  public final ThumbnailItemBinding priceView;

  /**
   * Several arguments share a type, so a swapped order compiles but wires the wrong views.
   */
  public CollapsingHeaderBinding(ConstraintLayout root, AppBarLayout appBar,
      FilterSortBinding filterBar, FilterLabelsView filterLabels,
      CollapsingToolbarLayout collapsingToolbar, ThumbnailItemBinding priceView,
      CoordinatorLayout coordinator, ImageView image, RecyclerView recycler,
      LineItemFilterWriter loadingView, RibbonsView ribbons, BannerViewBinding bannerView) {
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
}
