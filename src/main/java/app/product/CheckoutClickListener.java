/*
 * Click listener that asks the fragment's view model to add the shown product to the cart; the
 * view model must be a ProductViewModel.
 */
package app.product;

import android.view.View;

public final class CheckoutClickListener implements View.OnClickListener {
  public final ProductFragment fragment;

  public CheckoutClickListener(ProductFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
          ((ProductViewModel) fragment.getViewModel()).addToCart();;
  }
}
