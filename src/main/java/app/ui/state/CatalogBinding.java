package app.ui.state;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.dratero.shop.catalog.presentation.FollowButton;
import com.dratero.shop.catalog.presentation.widgets.FlashSaleBannerView;
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView;
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView;

import app.session.LineItemFilterWriter;
import androidx.viewbinding.ViewBinding;

/**
 * Catalog screen views; infoBlock and filterBar are nested bindings rather than plain views, so
 * their children are reached through them.
 */
public final class CatalogBinding implements ViewBinding {
  public final ProductsCarouselView carousel;

  public final FlexboxLayout flexbox;

  public final ImageView icon;

  /**
   * Nested binding for the filter and sort bar; reach its views through this object.
   */
  public final FilterSortBinding filterBar;

  public final TextView title;

  public final FrameLayout bannerContainer;

  public final RecyclerView recycler;

  public final ConstraintLayout root;

  public final LineItemFilterWriter loadingView;

  public final FrameLayout footer;

  public final FilterLabelsView filterLabels;

  public final FlashSaleBannerView flashSaleBanner;

  public final CoordinatorLayout coordinator;

  /**
   * Nested binding whose root is a LinearLayout holding a single TextView.
   */
  public final LinearTextBinding infoBlock;

  public final ImageView image;

  public final FollowButton followButton;

  /**
   * The argument order differs from the field order; callers must pass views positionally in the
   * order of this signature.
   */
  public CatalogBinding(ConstraintLayout root, ProductsCarouselView carousel,
      LinearTextBinding infoBlock, TextView title, FrameLayout bannerContainer,
      FilterSortBinding filterBar, FilterLabelsView filterLabels, CoordinatorLayout coordinator,
      ImageView image, FollowButton followButton, FlashSaleBannerView flashSaleBanner,
      FrameLayout footer, FlexboxLayout flexbox, ImageView icon, RecyclerView recycler,
      LineItemFilterWriter loadingView) {
    this.root = root;
    this.carousel = carousel;
    this.infoBlock = infoBlock;
    this.title = title;
    this.bannerContainer = bannerContainer;
    this.filterBar = filterBar;
    this.filterLabels = filterLabels;
    this.coordinator = coordinator;
    this.image = image;
    this.followButton = followButton;
    this.flashSaleBanner = flashSaleBanner;
    this.footer = footer;
    this.flexbox = flexbox;
    this.icon = icon;
    this.recycler = recycler;
    this.loadingView = loadingView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
