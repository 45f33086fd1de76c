/*
 * Inflates or binds a two-line item: a LinearLayout root with a title and a subtitle TextView.
 * inflate creates the view detached, adds it to parent when asked, then passes it to bind, which
 * looks up the title and then the subtitle. The two getters are aliases of the fields.
 */
package app.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

public final class TwoLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public TwoLineBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The title, under the name that the option rows read. */
  @NonNull
  public TextView getOptionTitleTextView() {
    return titleView;
  }

  /** The subtitle, under the name that the option rows read. */
  @NonNull
  public TextView getOptionSubtitleTextView() {
    return subtitleView;
  }

  /** Inflates res/layout/item_two_line.xml. */
  @NonNull
  public static TwoLineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own root. parent only supplies layout
    // params and may be null here.
    View root = inflater.inflate(R.layout.item_two_line, parent, false);
    // Unlike SectionBinding, parent is not null-checked here, so attachToParent set to true needs
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view throws NullPointerException naming it. */
  @NonNull
  public static TwoLineBinding bind(@NonNull View rootView) {
    // id is overwritten before the second lookup, so the exception names whichever view was
    // missing.
    int id = R.id.titleView;
    TextView titleView = ViewBindings.findChildViewById(rootView, id);
    if (titleView != null) {
      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView != null) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new TwoLineBinding((LinearLayout) rootView, titleView, subtitleView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
