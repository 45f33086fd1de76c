/*
 * Wraps the item_product_payment_type layout, whose top view is itself the only bound view, so
 * there are no child lookups and no missing-id path.
 */
package app.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

/**
 * View binding of one payment-type image (ProductPaymentTypeDelegate): the root is the image.
 */
public final class ItemProductPaymentTypeBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public ItemProductPaymentTypeBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPaymentTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent supplies the layout params. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_product_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPaymentTypeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not an ImageView.
    return new ItemProductPaymentTypeBinding((ImageView) rootView);
  }
}
