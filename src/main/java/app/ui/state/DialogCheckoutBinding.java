/*
 * Holds the views of the added-to-bag sheet: the added product's image, brand, name, size, prices
 * and lightning deal code, a message row, a products carousel with its title, and primary,
 * secondary and close controls. The constructor is private, so bind is the only way in. bind
 * resolves each id under the root in a fixed order inside a labeled block, and any absent view
 * breaks out to a single throw naming it. The message row becomes a MessageBinding, and the
 * carousel is exposed under two field names.
 */
package app.ui.state;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView;

import app.presentation.view.MessageBinding;

/**
 * View binding of res/layout/dialog_checkout.xml, the added-to-bag sheet; messageLayout is the
 * included message row. productsCarousel and productsCarouselView are the same carousel.
 */
public final class DialogCheckoutBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as LinearLayout, which bind ensures through its cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any type with this id is accepted, and callers get only View
   * methods.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView checkoutProductImageView;

  @NonNull
  public final TextView checkoutBrandNameTextView;

  @NonNull
  public final TextView checkoutProductNameTextView;

  @NonNull
  public final TextView sizeTextView;

  @NonNull
  public final TextView checkoutPriceTextView;

  @NonNull
  public final TextView checkoutOldPriceTextView;

  @NonNull
  public final TextView lightningDealCodeTextView;

  @NonNull
  public final MessageBinding messageLayout;

  @NonNull
  public final TextView productsCarouselTitle;

  /**
   * productsCarouselView and productsCarousel are both set from the same constructor argument, so
   * they are one object; a change made through either shows in the other.
   */
  @NonNull
  public final ProductsCarouselView productsCarouselView;

  @NonNull
  public final ProductsCarouselView productsCarousel;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * Private, so bind is the only way to create an instance, and each view argument has already
   * passed bind's null check.
   */
  private DialogCheckoutBinding(@NonNull LinearLayout rootView, @NonNull View closeButton,
      @NonNull ImageView checkoutProductImageView, @NonNull TextView checkoutBrandNameTextView,
      @NonNull TextView checkoutProductNameTextView, @NonNull TextView sizeTextView,
      @NonNull TextView checkoutPriceTextView, @NonNull TextView checkoutOldPriceTextView,
      @NonNull TextView lightningDealCodeTextView, @NonNull MessageBinding messageLayout,
      @NonNull TextView productsCarouselTitle, @NonNull ProductsCarouselView productsCarouselView,
      @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.checkoutProductImageView = checkoutProductImageView;
    this.checkoutBrandNameTextView = checkoutBrandNameTextView;
    this.checkoutProductNameTextView = checkoutProductNameTextView;
    this.sizeTextView = sizeTextView;
    this.checkoutPriceTextView = checkoutPriceTextView;
    this.checkoutOldPriceTextView = checkoutOldPriceTextView;
    this.lightningDealCodeTextView = lightningDealCodeTextView;
    this.messageLayout = messageLayout;
    this.productsCarouselTitle = productsCarouselTitle;
    this.productsCarouselView = productsCarouselView;
    // Same reference as the line above; no second carousel is looked up.
    this.productsCarousel = productsCarouselView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A missing view throws NullPointerException naming it.
   */
  @NonNull
  public static DialogCheckoutBinding bind(@NonNull View rootView) {
    // Declared outside the block so the throw after it can read whichever id was last assigned.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing.
    // A successful pass ends inside the block with the return, so code after it runs only on
    // failure. For example, if primaryButton is absent, id is R.id.primaryButton and the eleven
    // earlier views have all been found.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.checkoutProductImageView;
      ImageView checkoutProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProductImageView == null) {
        break missingId;
      }
      id = R.id.checkoutBrandNameTextView;
      TextView checkoutBrandNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBrandNameTextView == null) {
        break missingId;
      }
      id = R.id.checkoutProductNameTextView;
      TextView checkoutProductNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProductNameTextView == null) {
        break missingId;
      }
      id = R.id.sizeTextView;
      TextView sizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (sizeTextView == null) {
        break missingId;
      }
      id = R.id.checkoutPriceTextView;
      TextView checkoutPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPriceTextView == null) {
        break missingId;
      }
      id = R.id.checkoutOldPriceTextView;
      TextView checkoutOldPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutOldPriceTextView == null) {
        break missingId;
      }
      id = R.id.lightningDealCodeTextView;
      TextView lightningDealCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (lightningDealCodeTextView == null) {
        break missingId;
      }
      id = R.id.messageLayout;
      // Kept as a raw View and only wrapped by MessageBinding.bind in the return, after every id
      // under the sheet has been checked.
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      id = R.id.productsCarouselTitle;
      TextView productsCarouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (productsCarouselTitle == null) {
        break missingId;
      }
      id = R.id.productsCarouselView;
      ProductsCarouselView productsCarouselView = ViewBindings.findChildViewById(rootView, id);
      if (productsCarouselView == null) {
        break missingId;
      }
      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      // The cast to LinearLayout is unchecked, so a root of another type throws ClassCastException
      // here rather than the missing-view error.
      return new DialogCheckoutBinding((LinearLayout) rootView, closeButton,
          checkoutProductImageView, checkoutBrandNameTextView, checkoutProductNameTextView,
          sizeTextView, checkoutPriceTextView, checkoutOldPriceTextView, lightningDealCodeTextView,
          MessageBinding.bind(messageLayout), productsCarouselTitle, productsCarouselView,
          primaryButton, secondaryButton);
    }
    // Only reached through a break; the failed id's resource name is looked up from the root's
    // Resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
