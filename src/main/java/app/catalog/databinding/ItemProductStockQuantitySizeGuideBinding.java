/*
 * Binds the item_product_stock_quantity_size_guide layout: a FrameLayout root and its one required
 * itemsLeftTextView. inflate builds the tree and passes it to bind, which either finds the text
 * view or throws, naming its id.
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
 * Views of the product page's stock row (ProductStockQuantityDelegate).
 */
public final class ItemProductStockQuantitySizeGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView itemsLeftTextView;

  public ItemProductStockQuantitySizeGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView itemsLeftTextView) {
    this.rootView = rootView;
    this.itemsLeftTextView = itemsLeftTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductStockQuantitySizeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root parent's layout params. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_stock_quantity_size_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductStockQuantitySizeGuideBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit: a null itemsLeftTextView breaks to the
    // throw, so the message always names R.id.itemsLeftTextView.
    missingId: {
      id = R.id.itemsLeftTextView;
      TextView itemsLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemsLeftTextView == null) {
        break missingId;
      }

      // Requires rootView to be a FrameLayout, else ClassCastException.
      return new ItemProductStockQuantitySizeGuideBinding((FrameLayout) rootView, itemsLeftTextView);
    }
    // Lookups run in order, so this names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
