/*
 * Holds a product detail block under a ConstraintLayout root. It contains title, price and
 * subtitle texts, favorite and action buttons, a RecyclerView and a nested MessageBinding. The
 * views arrive only through the constructor.
 */
package app.presentation.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProductInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageButton favoriteButton;

  /**
   * A nested binding; when it is built by MessageBinding.bind, its rootView and layout fields are
   * the same view.
   */
  @NonNull
  public final MessageBinding iconRow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  /**
   * titleView, priceView and subtitleView are the last three arguments, in that order.
   */
  public ProductInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull ImageButton favoriteButton,
      @NonNull MessageBinding iconRow, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull TextView priceView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.favoriteButton = favoriteButton;
    this.iconRow = iconRow;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.priceView = priceView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
