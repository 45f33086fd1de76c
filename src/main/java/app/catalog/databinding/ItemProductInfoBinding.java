/*
 * Holds the item_product_info layout's root LinearLayout and its eleven required child views as
 * final fields, so callers reach them without repeated lookups. inflate creates the view tree and
 * hands it to bind. bind resolves every child by id and either builds the binding or throws,
 * naming the first id it could not find. The constructor stores whatever it is given.
 */
package app.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * Views of the product page's price and name row (ProductInfoDelegate).
 */
public final class ItemProductInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a layout whose top view
   * has another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView brandNameTextView;

  @NonNull
  public final TextView lightningDealCodeTextView;

  @NonNull
  public final TextView lowestPriceDividerTextView;

  @NonNull
  public final TextView lowestPriceTextView;

  @NonNull
  public final ImageView lowestPriceTooltipButton;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView rrpPriceTextView;

  @NonNull
  public final ImageView rrpPriceTooltipButton;

  @NonNull
  public final TextView savedAmountTextView;

  @NonNull
  public final TextView tooltipTextView;

  /**
   * Does no lookup or null check of its own; bind is the path that guarantees every argument was
   * found.
   */
  public ItemProductInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView brandNameTextView, @NonNull TextView lightningDealCodeTextView, @NonNull TextView lowestPriceDividerTextView, @NonNull TextView lowestPriceTextView, @NonNull ImageView lowestPriceTooltipButton, @NonNull TextView priceTextView, @NonNull TextView productNameTextView, @NonNull TextView rrpPriceTextView, @NonNull ImageView rrpPriceTooltipButton, @NonNull TextView savedAmountTextView, @NonNull TextView tooltipTextView) {
    this.rootView = rootView;
    this.brandNameTextView = brandNameTextView;
    this.lightningDealCodeTextView = lightningDealCodeTextView;
    this.lowestPriceDividerTextView = lowestPriceDividerTextView;
    this.lowestPriceTextView = lowestPriceTextView;
    this.lowestPriceTooltipButton = lowestPriceTooltipButton;
    this.priceTextView = priceTextView;
    this.productNameTextView = productNameTextView;
    this.rrpPriceTextView = rrpPriceTextView;
    this.rrpPriceTooltipButton = rrpPriceTooltipButton;
    this.savedAmountTextView = savedAmountTextView;
    this.tooltipTextView = tooltipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params generated by
    // parent, and the view is then attached by hand. With attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the resource id of the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return inside it and falling
    // through to the exception. The return runs only when all eleven lookups succeed.
    missingId: {
      id = R.id.brandNameTextView;
      // findChildViewById returns null rather than throwing when rootView has no descendant with
      // the id, which is what the check below relies on.
      TextView brandNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandNameTextView == null) {
        break missingId;
      }

      id = R.id.lightningDealCodeTextView;
      TextView lightningDealCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (lightningDealCodeTextView == null) {
        break missingId;
      }

      id = R.id.lowestPriceDividerTextView;
      TextView lowestPriceDividerTextView = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceDividerTextView == null) {
        break missingId;
      }

      id = R.id.lowestPriceTextView;
      TextView lowestPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceTextView == null) {
        break missingId;
      }

      id = R.id.lowestPriceTooltipButton;
      ImageView lowestPriceTooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceTooltipButton == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.productNameTextView;
      TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.rrpPriceTextView;
      TextView rrpPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (rrpPriceTextView == null) {
        break missingId;
      }

      id = R.id.rrpPriceTooltipButton;
      ImageView rrpPriceTooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (rrpPriceTooltipButton == null) {
        break missingId;
      }

      id = R.id.savedAmountTextView;
      TextView savedAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (savedAmountTextView == null) {
        break missingId;
      }

      id = R.id.tooltipTextView;
      TextView tooltipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTextView == null) {
        break missingId;
      }

      return new ItemProductInfoBinding((LinearLayout) rootView, brandNameTextView, lightningDealCodeTextView, lowestPriceDividerTextView, lowestPriceTextView, lowestPriceTooltipButton, priceTextView, productNameTextView, rrpPriceTextView, rrpPriceTooltipButton, savedAmountTextView, tooltipTextView);
    }
    // Lookups run in order, so this names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if priceTextView is absent while the five views before it were found, id still
    // holds R.id.priceTextView and the message ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
