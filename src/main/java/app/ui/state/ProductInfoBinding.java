/*
 * Holds the text views and buttons of a product info block: title, subtitle, prices, discount,
 * size, brand, rating, reviews, and favorite and share buttons. Eleven views come in through the
 * constructor; the tooltip is the one field this class finds for itself.
 */
package app.ui.state;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

public final class ProductInfoBinding implements ViewBinding {
  public final ImageButton favoriteButton;

  public final TextView ratingText;

  public final ConstraintLayout root;

  public final TextView priceText;

  public final TextView reviewsText;

  public final TextView sizeText;

  public final TextView subtitleText;

  public final ImageButton shareButton;

  public final TextView brandText;

  public final TextView discountText;

  public final TextView titleText;

  public final TextView tooltipTextView;

  public final TextView oldPriceText;

  public ProductInfoBinding(ConstraintLayout root, TextView titleText, TextView subtitleText,
      TextView priceText, TextView oldPriceText, ImageButton favoriteButton,
      TextView discountText, TextView sizeText, TextView brandText, ImageButton shareButton,
      TextView ratingText, TextView reviewsText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.favoriteButton = favoriteButton;
    this.discountText = discountText;
    this.sizeText = sizeText;
    this.brandText = brandText;
    this.shareButton = shareButton;
    this.ratingText = ratingText;
    this.reviewsText = reviewsText;
    // Found with findViewById on root after the other fields are set; findViewById returns null
    // when no descendant has that id, so tooltipTextView may be null and callers must check it.
    this.tooltipTextView = root.findViewById(R.id.tooltipTextView);
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
