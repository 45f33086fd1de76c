/*
 * Binds the catalog screen's views. The static bind walks the inflated hierarchy, finds each
 * required view by id and packs them, together with three nested sub-bindings, into a holder whose
 * fields are final. The lookups run in a fixed order, each nested inside the previous null check,
 * so the first absent view stops the walk and its id names the error. Nested groups become their
 * own binding objects: the filter bar goes through FilterSortBinding.bind, the loading view
 * through ProgressBinding.bind, and the info block is wrapped directly in a LinearTextBinding.
 */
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

import authbinding.ProgressBinding;
import android.widget.LinearLayout;
import com.dratero.shop.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CatalogBinding implements ViewBinding {
  public final ProductsCarouselView carousel;

  public final FlexboxLayout flexbox;

  public final ImageView icon;

  /**
   * Built by FilterSortBinding.bind during bind, so the filter bar's own inner views are checked
   * as part of this screen's lookup.
   */
  public final FilterSortBinding filterBar;

  public final TextView title;

  public final FrameLayout bannerContainer;

  public final RecyclerView recycler;

  public final ConstraintLayout root;

  /**
   * A sub-binding produced by ProgressBinding.bind from the view found under the loadingView id,
   * not the raw view.
   */
  public final ProgressBinding loadingView;

  public final FrameLayout footer;

  public final FilterLabelsView filterLabels;

  public final FlashSaleBannerView flashSaleBanner;

  public final CoordinatorLayout coordinator;

  /**
   * Wraps the infoBlock LinearLayout together with its infoBlockText child.
   */
  public final LinearTextBinding infoBlock;

  public final ImageView image;

  public final FollowButton followButton;

  public CatalogBinding(ConstraintLayout root, ProductsCarouselView carousel,
      LinearTextBinding infoBlock, TextView title, FrameLayout bannerContainer,
      FilterSortBinding filterBar, FilterLabelsView filterLabels, CoordinatorLayout coordinator,
      ImageView image, FollowButton followButton, FlashSaleBannerView flashSaleBanner,
      FrameLayout footer, FlexboxLayout flexbox, ImageView icon, RecyclerView recycler,
      ProgressBinding loadingView) {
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

  /**
   * Looks up each view by id under the screen's root; a missing one throws NullPointerException
   * naming it.
   */
  public static CatalogBinding bind(View rootView) {
    // id is reassigned before every lookup, so when a check fails it still holds the id that was
    // just missed, which the code after the nested block turns into the error message.
    int id = R.id.carousel;
    ProductsCarouselView carousel = ViewBindings.findChildViewById(rootView, id);
    if (carousel != null) {
      id = R.id.infoBlock;
      LinearLayout infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock != null) {
        id = R.id.infoBlockText;
        // infoBlockText is searched inside infoBlock rather than under rootView, so the text must
        // be a descendant of that block.
        TextView infoBlockText = ViewBindings.findChildViewById(infoBlock, id);
        if (infoBlockText != null) {
          id = R.id.title;
          TextView title = ViewBindings.findChildViewById(rootView, id);
          if (title != null) {
            id = R.id.bannerContainer;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer != null) {
              id = R.id.filterBar;
              // Kept as a plain View here; FilterSortBinding.bind later resolves its children and
              // casts it to ConstraintLayout, so a filter bar with another root type throws
              // ClassCastException there.
              View filterBar = ViewBindings.findChildViewById(rootView, id);
              if (filterBar != null) {
                id = R.id.filterLabels;
                FilterLabelsView filterLabels = ViewBindings.findChildViewById(rootView, id);
                if (filterLabels != null) {
                  id = R.id.coordinator;
                  CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
                  if (coordinator != null) {
                    id = R.id.image;
                    ImageView image = ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                      id = R.id.followButton;
                      FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
                      if (followButton != null) {
                        id = R.id.flashSaleBanner;
                        FlashSaleBannerView flashSaleBanner = ViewBindings.findChildViewById(rootView, id);
                        if (flashSaleBanner != null) {
                          id = R.id.footer;
                          FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
                          if (footer != null) {
                            id = R.id.flexbox;
                            FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
                            if (flexbox != null) {
                              id = R.id.icon;
                              ImageView icon = ViewBindings.findChildViewById(rootView, id);
                              if (icon != null) {
                                id = R.id.recycler;
                                RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                                if (recycler != null) {
                                  id = R.id.loadingView;
                                  // Passed to ProgressBinding.bind, which produces the nested
                                  // loading binding.
                                  View loadingView = ViewBindings.findChildViewById(rootView, id);
                                  if (loadingView != null) {
                                    // Reached only when all sixteen lookups succeeded; the cast
                                    // requires the screen root to be a ConstraintLayout, so
                                    // binding a FrameLayout root throws ClassCastException here
                                    // rather than the missing-view error.
                                    return new CatalogBinding((ConstraintLayout) rootView, carousel,
                                        new LinearTextBinding(infoBlock, infoBlockText), title,
                                        bannerContainer, FilterSortBinding.bind(filterBar), filterLabels,
                                        coordinator, image, followButton, flashSaleBanner, footer, flexbox,
                                        icon, recycler, ProgressBinding.bind(loadingView));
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
        }
      }
    }
    // Reached only after the first null result; for example, if image is absent, id was last set
    // to R.id.image and getResourceName yields its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
