/*
 * Builds the filters screen's views from its inflated root. `bind` checks four children in order
 * and throws at the first one that is missing, naming its id. The progress bar is found as a
 * `ContentLoadingProgressBar` and wrapped in `ProgressBarBinding`, so the screen reaches it only
 * through that wrapper. The root must be a `FrameLayout`.
 */
package app.ui.state;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;

import com.dratero.shop.R;

import widgets.ProgressBarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the filters screen (res/layout/fragment_filters.xml): the filter rows' container, the
 * reset and show-results buttons and the progress bar.
 */
public final class FiltersBinding implements ViewBinding {
  public final FrameLayout root;

  public final LinearLayout contentLayout;

  public final ProgressBarBinding progressBar;

  public final TextView resetFiltersButton;

  public final AppCompatButton showResultsButton;

  public FiltersBinding(FrameLayout root, LinearLayout contentLayout, ProgressBarBinding progressBar,
      TextView resetFiltersButton, AppCompatButton showResultsButton) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.resetFiltersButton = resetFiltersButton;
    this.showResultsButton = showResultsButton;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static FiltersBinding bind(View rootView) {
    int id = R.id.contentLayout;
    // `findChildViewById` is generic, so its result type comes from this variable's declared type;
    // a view of another class under this id fails with `ClassCastException` at this assignment.
    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout != null) {
      id = R.id.progressBar;
      // Kept as the raw bar for now; it is wrapped only when the binding is built.
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar != null) {
        id = R.id.resetFiltersButton;
        TextView resetFiltersButton = ViewBindings.findChildViewById(rootView, id);
        if (resetFiltersButton != null) {
          id = R.id.showResultsButton;
          AppCompatButton showResultsButton = ViewBindings.findChildViewById(rootView, id);
          if (showResultsButton != null) {
            // The wrapper is created only after all four lookups succeed, so a failed `bind`
            // leaves no partial binding behind.
            return new FiltersBinding((FrameLayout) rootView, contentLayout,
                new ProgressBarBinding(progressBar), resetFiltersButton, showResultsButton);
          }
        }
      }
    }
    // `id` holds the id of the first lookup that returned null, for example
    // `R.id.resetFiltersButton` when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
