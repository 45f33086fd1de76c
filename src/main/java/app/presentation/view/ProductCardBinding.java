/*
 * Holds the views of a product card under a ConstraintLayout root: an image, a title, a current
 * and an old price, a badge container, a favorite button and an action button. There is no lookup
 * method, so the caller passes all eight views, root first.
 */
package app.presentation.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProductCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final FrameLayout badgeLayout;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView oldPriceView;

  @NonNull
  public final ImageView imageView;

  /**
   * Title, price and old price are all TextViews, so the compiler does not catch them being passed
   * in the wrong order.
   */
  public ProductCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull TextView titleView,
      @NonNull ImageButton favoriteButton, @NonNull FrameLayout badgeLayout,
      @NonNull TextView priceView, @NonNull TextView oldPriceView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.favoriteButton = favoriteButton;
    this.badgeLayout = badgeLayout;
    this.priceView = priceView;
    this.oldPriceView = oldPriceView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
