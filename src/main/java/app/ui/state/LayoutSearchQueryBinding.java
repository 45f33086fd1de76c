/*
 * Binds the search query line, which has a single child, the query text view.
 * `FragmentSearchCatalogBinding` calls `bind` with the included layout's view, which must be a
 * `FrameLayout`.
 */
package app.ui.state;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratero.shop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The search query line of the search results (res/layout/layout_search_query.xml).
 */
public final class LayoutSearchQueryBinding implements ViewBinding {
  public final FrameLayout root;

  public final TextView searchQueryTextView;

  public LayoutSearchQueryBinding(FrameLayout root, TextView searchQueryTextView) {
    this.root = root;
    this.searchQueryTextView = searchQueryTextView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static LayoutSearchQueryBinding bind(View rootView) {
    int id = R.id.searchQueryTextView;
    TextView searchQueryTextView = ViewBindings.findChildViewById(rootView, id);
    if (searchQueryTextView != null) {
      return new LayoutSearchQueryBinding((FrameLayout) rootView, searchQueryTextView);
    }
    // Reached only when the text view is absent; the message then names `searchQueryTextView`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
