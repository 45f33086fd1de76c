/*
 * Holds a LinearLayout root, an inner ConstraintLayout and two TextViews, all passed in through
 * the constructor. getRoot returns the LinearLayout, not the inner layout.
 */
package app.presentation.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a separate view from rootView, and getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ContentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout innerLayout,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
