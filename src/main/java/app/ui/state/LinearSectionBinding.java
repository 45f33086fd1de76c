/*
 * Binds a vertical section with a title, subtitle, caption, list, spacer and follow row. bind
 * checks each id in a fixed order inside a labeled block: any miss breaks out of the block to a
 * shared error path, and success returns from inside it, so the code after the block runs only for
 * a missing view. The follow row's two children are searched under the row itself and wrapped into
 * a FollowBinding.
 */
package app.ui.state;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.dratero.shop.catalog.presentation.FollowButton;

public final class LinearSectionBinding implements ViewBinding {
  public final TextView caption;

  public final FollowBinding followSection;

  public final RecyclerView list;

  public final LinearLayout root;

  public final Space spacer;

  public final TextView subtitle;

  public final TextView title;

  public LinearSectionBinding(LinearLayout root, FollowBinding followSection, TextView title,
      RecyclerView list, Space spacer, TextView subtitle, TextView caption) {
    this.root = root;
    this.followSection = followSection;
    this.title = title;
    this.list = list;
    this.spacer = spacer;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Binds the product page's extended information row (item_product_extended_info).
   */
  public static LinearSectionBinding bind(View rootView) {
    int id;
    // The label and the later local variable share the name missingId without clash, because Java
    // keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.followSection;
      ConstraintLayout followSection = ViewBindings.findChildViewById(rootView, id);
      if (followSection == null) {
        break missingId;
      }

      id = R.id.followButton;
      // Looked up under followSection, so the button and divider must be descendants of that row,
      // not just of rootView.
      FollowButton followButton = ViewBindings.findChildViewById(followSection, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(followSection, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so any other root type throws ClassCastException here
      // after every lookup has passed.
      return new LinearSectionBinding((LinearLayout) rootView,
          new FollowBinding(followSection, followButton, divider), title, list, spacer, subtitle, caption);
    }
    // For example, if the spacer is missing, id was last set to R.id.spacer and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
