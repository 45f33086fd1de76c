/*
 * Builds the filter-by screen's views, including two nested holders: the toolbar and the link
 * note. Their children are looked up from the screen root, not from their own containers. `bind`
 * runs eight lookups in a fixed order, and the first null one ends it with a
 * `NullPointerException` naming that id. The nested classes have no `bind` of their own, so only
 * the outer `bind` creates them, and only after every lookup has succeeded. The root must be a
 * `LinearLayout`.
 */
package app.ui.state;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the filter-by screen (res/layout/fragment_filter_by.xml): the toolbar with its title and
 * clear action, the list container, the empty placeholder, the Good On You link and the
 * show-results button.
 */
public final class FragmentFilterByBinding implements ViewBinding {
  public final LinearLayout root;

  public final FrameLayout contentLayout;

  public final TextView emptyPlaceholderTextView;

  public final GoodOnYouLinkBinding goodOnYouLinkLayout;

  public final AppCompatButton showResultsButton;

  public final ToolbarBinding toolbar;

  public FragmentFilterByBinding(LinearLayout root, FrameLayout contentLayout,
      TextView emptyPlaceholderTextView, GoodOnYouLinkBinding goodOnYouLinkLayout,
      AppCompatButton showResultsButton, ToolbarBinding toolbar) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.emptyPlaceholderTextView = emptyPlaceholderTextView;
    this.goodOnYouLinkLayout = goodOnYouLinkLayout;
    this.showResultsButton = showResultsButton;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Every lookup must succeed; there is no optional view on this screen.
   */
  public static FragmentFilterByBinding bind(View rootView) {
    int id = R.id.contentLayout;
    FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout != null) {
      id = R.id.emptyPlaceholderTextView;
      TextView emptyPlaceholderTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholderTextView != null) {
        id = R.id.goodOnYouLinkLayout;
        LinearLayout goodOnYouLinkLayout = ViewBindings.findChildViewById(rootView, id);
        if (goodOnYouLinkLayout != null) {
          // Searched from `rootView` rather than from `goodOnYouLinkLayout`, so the check only
          // asks that the view sit somewhere under the screen root.
          id = R.id.providedByGoodOnYouTextView;
          TextView providedByGoodOnYouTextView = ViewBindings.findChildViewById(rootView, id);
          if (providedByGoodOnYouTextView != null) {
            id = R.id.showResultsButton;
            AppCompatButton showResultsButton = ViewBindings.findChildViewById(rootView, id);
            if (showResultsButton != null) {
              id = R.id.toolbar;
              // The toolbar found here becomes the root of the nested `ToolbarBinding`; its title
              // and clear views are looked up next, also from the screen root.
              MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
              if (toolbar != null) {
                id = R.id.titleTextView;
                TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                if (titleTextView != null) {
                  id = R.id.clearTextView;
                  TextView clearTextView = ViewBindings.findChildViewById(rootView, id);
                  if (clearTextView != null) {
                    // The two nested holders are built inline from views already found, so a
                    // `FragmentFilterByBinding` never holds a null child.
                    return new FragmentFilterByBinding((LinearLayout) rootView, contentLayout,
                        emptyPlaceholderTextView,
                        new GoodOnYouLinkBinding(goodOnYouLinkLayout, providedByGoodOnYouTextView),
                        showResultsButton,
                        new ToolbarBinding(toolbar, titleTextView, clearTextView));
                  }
                }
              }
            }
          }
        }
      }
    }
    // The id reported is that of the first failed lookup; for example, with the toolbar present
    // but `clearTextView` absent, the message names `clearTextView`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The toolbar's views: the title and the clear action. */
  public static final class ToolbarBinding implements ViewBinding {
    /**
     * The `MaterialToolbar` from the outer `bind`; `getRoot` returns it.
     */
    public final MaterialToolbar root;

    public final TextView titleTextView;

    public final TextView clearTextView;

    public ToolbarBinding(MaterialToolbar root, TextView titleTextView, TextView clearTextView) {
      this.root = root;
      this.titleTextView = titleTextView;
      this.clearTextView = clearTextView;
    }

    @Override
    public final View getRoot() {
      return root;
    }
  }

  /** The Good On You rating note with its link. */
  public static final class GoodOnYouLinkBinding implements ViewBinding {
    /**
     * The container found under `R.id.goodOnYouLinkLayout`; the text view inside it is stored
     * alongside.
     */
    public final LinearLayout root;

    public final TextView providedByGoodOnYouTextView;

    public GoodOnYouLinkBinding(LinearLayout root, TextView providedByGoodOnYouTextView) {
      this.root = root;
      this.providedByGoodOnYouTextView = providedByGoodOnYouTextView;
    }

    @Override
    public final View getRoot() {
      return root;
    }
  }
}
