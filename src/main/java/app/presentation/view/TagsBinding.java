/*
 * Holds a panel under a ConstraintLayout root with a title, a close button, a FrameLayout, a
 * FlexboxLayout for tags, four TextViews and an icon. There is no bind or inflate, so the caller
 * supplies all ten views in constructor order.
 */
package app.presentation.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class TagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A FlexboxLayout from the flexbox library, which wraps its children onto new lines when the
   * width runs out.
   */
  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView fourthText;

  /**
   * iconView sits between thirdText and fourthText in the parameter list, so the four texts are
   * not contiguous.
   */
  public TagsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ImageButton closeButton, @NonNull FrameLayout frameLayout,
      @NonNull FlexboxLayout tagsLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull ImageView iconView,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.frameLayout = frameLayout;
    this.tagsLayout = tagsLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.iconView = iconView;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
