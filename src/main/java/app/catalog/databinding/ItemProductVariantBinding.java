/*
 * Binds the item_product_variant layout, a FrameLayout root holding the required
 * selectSizeTextView. bind finds that child by id and builds the binding, or throws a
 * NullPointerException carrying the id's resource name.
 */
package app.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * Views of the product page's size row (ProductVariantDelegate).
 */
public final class ItemProductVariantBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView selectSizeTextView;

  public ItemProductVariantBinding(@NonNull FrameLayout rootView, @NonNull TextView selectSizeTextView) {
    this.rootView = rootView;
    this.selectSizeTextView = selectSizeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view joins parent afterwards, and only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductVariantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is looked up, so reaching the throw below means selectSizeTextView is absent
      // from rootView's descendants.
      id = R.id.selectSizeTextView;
      TextView selectSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectSizeTextView == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException for any other root type.
      return new ItemProductVariantBinding((FrameLayout) rootView, selectSizeTextView);
    }
    // Lookups run in order, so this names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
