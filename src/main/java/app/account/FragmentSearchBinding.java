/*
 * Binds fragment_search.xml by looking up each child by id in a fixed order: cart button, inbox
 * button, search container, list, then progress bar. The search container gets its own nested
 * SearchContainerBinding and the progress bar is wrapped in a ProgressBarBinding, while the other
 * views are stored as found. The first lookup that returns null ends the search and throws a
 * NullPointerException that names that id, so a binding is built only when every view is present.
 */
package app.account;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.cart.CartButton;
import com.dratero.shop.core.presentation.widgets.inbox.InboxButton;

import widgets.ProgressBarBinding;

/**
 * View binding of fragment_search.xml, the search tab: toolbar buttons, the search field, the
 * category list and its progress bar.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CartButton cartButton;

  @NonNull
  public final InboxButton inboxButton;

  @NonNull
  public final SearchContainerBinding searchContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBarBinding progressBar;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull CartButton cartButton,
      @NonNull InboxButton inboxButton, @NonNull SearchContainerBinding searchContainer,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBarBinding progressBar) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.inboxButton = inboxButton;
    this.searchContainer = searchContainer;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the id of the view that
    // was missing.
    missingId: {
      id = R.id.cartButton;
      CartButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }
      id = R.id.inboxButton;
      InboxButton inboxButton = ViewBindings.findChildViewById(rootView, id);
      if (inboxButton == null) {
        break missingId;
      }
      id = R.id.searchContainer;
      View searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }
      // Binding the container here means that a missing searchTextView inside it throws from
      // SearchContainerBinding.bind, before the list is looked up.
      SearchContainerBinding searchContainerBinding = SearchContainerBinding.bind(searchContainer);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so the layout's root view must be one, or the cast
      // fails.
      return new FragmentSearchBinding((LinearLayout) rootView, cartButton, inboxButton,
          searchContainerBinding, recyclerView, new ProgressBarBinding(progressBar));
    }
    // Reached only by a break out of missingId; getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
