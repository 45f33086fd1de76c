/*
 * Groups a ConstraintLayout root with a nested ImageTitleBinding header and a
 * ProductsCarouselView. There is no bind or inflate here, so callers build it through the
 * constructor from views they have already found.
 */
package app.presentation.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.core.presentation.widgets.ProductsCarouselView;

public final class CarouselSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a nested binding rather than a view, so the header's views are reached as
   * header.titleView and so on.
   */
  @NonNull
  public final ImageTitleBinding header;

  @NonNull
  public final ProductsCarouselView carouselView;

  public CarouselSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageTitleBinding header, @NonNull ProductsCarouselView carouselView) {
    this.rootView = rootView;
    this.header = header;
    this.carouselView = carouselView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
