package app.filters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

/**
 * View binding of a size row of the size filter (res/layout/item_filter_size_item.xml): the
 * clickable row and its size text, which shows the selection through its selected state.
 */
public final class ItemFilterSizeItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView textView;

  public ItemFilterSizeItemBinding(@NonNull FrameLayout layout, @NonNull TextView textView) {
    this.layout = layout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return layout;
  }

  @NonNull
  public static ItemFilterSizeItemBinding bind(@NonNull View view) {
    FrameLayout layout = (FrameLayout) view;
    TextView textView = view.findViewById(R.id.textView);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + view.getResources().getResourceName(R.id.textView));
    }
    return new ItemFilterSizeItemBinding(layout, textView);
  }
}
