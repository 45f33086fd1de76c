package app.ui.state;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Section in a LinearLayout; followSection is a nested binding giving the follow button and
 * divider.
 */
public final class LinearSectionBinding implements ViewBinding {
  public final TextView caption;

  public final FollowBinding followSection;

  public final RecyclerView list;

  public final LinearLayout root;

  public final Space spacer;

  public final TextView subtitle;

  public final TextView title;

  /**
   * Three TextView arguments are positional; title, subtitle and caption must be passed in this
   * order.
   */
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
}
