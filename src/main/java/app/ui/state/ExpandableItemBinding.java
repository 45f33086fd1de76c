/*
 * Holds the views of an expandable row and builds them from an inflated row view. `bind` looks up
 * each required child by id in a fixed order and stops at the first one it cannot find. At that
 * point `id` still holds that child's id, and it is turned into a resource name for the error
 * message. The root is cast to `LinearLayout`, so `bind` must be given the row's top view, not one
 * of its children.
 */
package app.ui.state;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratero.shop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of an expandable row (res/layout/item_expandable.xml): a clickable title with an arrow,
 * and the layout that holds the expanded content.
 */
public final class ExpandableItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView arrowImageView;

  public final ViewGroup contentLayout;

  public final View titleLayout;

  public final TextView titleTextView;

  public ExpandableItemBinding(LinearLayout root, ImageView arrowImageView,
      ViewGroup contentLayout, View titleLayout, TextView titleTextView) {
    this.root = root;
    this.arrowImageView = arrowImageView;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static ExpandableItemBinding bind(View rootView) {
    // `id` is reassigned before every lookup so that, when a lookup returns null, the error path
    // below the nested ifs reports that same id.
    int id;
    id = R.id.arrowImageView;
    ImageView arrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (arrowImageView != null) {
      id = R.id.contentLayout;
      ViewGroup contentLayout = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout != null) {
        id = R.id.titleLayout;
        View titleLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleLayout != null) {
          id = R.id.titleTextView;
          TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (titleTextView != null) {
            // If the passed view is not a `LinearLayout`, this cast throws `ClassCastException`
            // rather than the missing-view error.
            return new ExpandableItemBinding((LinearLayout) rootView, arrowImageView, contentLayout,
                titleLayout, titleTextView);
          }
        }
      }
    }
    // For example, if only `contentLayout` is absent, `id` is `R.id.contentLayout` here, and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
