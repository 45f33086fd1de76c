/*
 * Holds a follow button and a divider inside their ConstraintLayout; LinearSectionBinding.bind
 * builds it from its followSection after finding both children there.
 */
package app.ui.state;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratero.shop.catalog.presentation.FollowButton;

import androidx.viewbinding.ViewBinding;

public final class FollowBinding implements ViewBinding {
  public final View divider;

  public final FollowButton followButton;

  public final ConstraintLayout root;

  public FollowBinding(ConstraintLayout root, FollowButton followButton, View divider) {
    this.root = root;
    this.followButton = followButton;
    this.divider = divider;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
