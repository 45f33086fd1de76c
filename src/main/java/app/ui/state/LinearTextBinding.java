/*
 * Pairs a LinearLayout with one text view; CatalogBinding.bind builds it for its info block, with
 * the text looked up inside that layout.
 */
package app.ui.state;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
  public final TextView text;

  public final LinearLayout root;

  public LinearTextBinding(LinearLayout root, TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
