/*
 * Holds the views of a promotion text row. There is no `bind` method: the caller finds each view
 * and passes it to the constructor, and the fields just keep those references.
 */
package app.ui.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a promotion text row (item_catalog_promotion_text's promotionTextLayout, the root);
 * PromotionTextAdapter looks them up itself.
 */
public final class PromotionTextBinding implements ViewBinding {
  /**
   * The row's `ConstraintLayout`; `getRoot` returns it.
   */
  public final ConstraintLayout root;

  public final TextView messageTextView;

  public final TextView promoCodeLabelTextView;

  public final TextView promoCodeTextView;

  public final ImageView starImageView;

  public PromotionTextBinding(ConstraintLayout root, TextView messageTextView, TextView promoCodeLabelTextView,
      TextView promoCodeTextView, ImageView starImageView) {
    this.root = root;
    this.messageTextView = messageTextView;
    this.promoCodeLabelTextView = promoCodeLabelTextView;
    this.promoCodeTextView = promoCodeTextView;
    this.starImageView = starImageView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
