/*
 * Binds the filter-and-sort bar. bind finds the filters button, the sort text, the sort button
 * view and the sort image under the given root and returns them as a holder, throwing
 * NullPointerException that names the first one missing. Other screen bindings call bind on their
 * filter bar view, so the bar's checks run inside theirs.
 */
package app.ui.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratero.shop.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FilterSortBinding implements ViewBinding {
  public final AppCompatButton filtersButton;

  public final View sortByButtonView;

  public final ImageView sortByImage;

  public final ConstraintLayout root;

  public FilterSortBinding(ConstraintLayout root, AppCompatButton filtersButton,
      View sortByButtonView, ImageView sortByImage) {
    this.root = root;
    this.filtersButton = filtersButton;
    this.sortByButtonView = sortByButtonView;
    this.sortByImage = sortByImage;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static FilterSortBinding bind(View rootView) {
    // id starts without a value but is set before every lookup, so the failure path has the id of
    // the view that was not found.
    int id;
    id = R.id.filtersButton;
    AppCompatButton filtersButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.filtersButton);
    if (filtersButton != null) {
      id = R.id.sortByButtonTextView;
      TextView sortByButtonTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.sortByButtonTextView);
      if (sortByButtonTextView != null) {
        id = R.id.sortByButtonView;
        View sortByButtonView = ViewBindings.findChildViewById(rootView, R.id.sortByButtonView);
        if (sortByButtonView != null) {
          id = R.id.sortByImageView;
          ImageView sortByImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.sortByImageView);
          if (sortByImage != null) {
            // The cast requires the bar's root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new FilterSortBinding((ConstraintLayout) rootView, filtersButton, sortByButtonView, sortByImage);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
