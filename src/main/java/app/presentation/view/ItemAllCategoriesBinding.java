package app.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

/**
 * View binding of the first row of a category list, "all" of the shown category
 * (res/layout/item_all_categories.xml): the clickable row and its title.
 */
public final class ItemAllCategoriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  public ItemAllCategoriesBinding(@NonNull LinearLayout container, @NonNull TextView title) {
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return container;
  }

  /** Inflates the row for [parent] without attaching it, as a RecyclerView row. */
  @NonNull
  public static ItemAllCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_all_categories, parent, false);
    return new ItemAllCategoriesBinding((LinearLayout) root, root.findViewById(R.id.title));
  }
}
