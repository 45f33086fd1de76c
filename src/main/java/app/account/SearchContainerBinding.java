/*
 * Binds the search field container by finding its one required child, searchTextView, under the
 * given root. If that child is missing, bind throws a NullPointerException naming the id;
 * otherwise the root is cast to FrameLayout.
 */
package app.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * View binding of the search field container of fragment_search.xml: the text view that opens the
 * text search.
 */
public final class SearchContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView searchTextView;

  private SearchContainerBinding(@NonNull FrameLayout rootView, @NonNull TextView searchTextView) {
    this.rootView = rootView;
    this.searchTextView = searchTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchContainerBinding bind(@NonNull View rootView) {
    int id = R.id.searchTextView;
    TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
    if (searchTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // FragmentSearchBinding passes in the view it found as searchContainer, so that view must be a
    // FrameLayout or this cast fails.
    return new SearchContainerBinding((FrameLayout) rootView, searchTextView);
  }
}
