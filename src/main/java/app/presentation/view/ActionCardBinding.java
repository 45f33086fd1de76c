/*
 * Holds the views of a layout whose ConstraintLayout root contains a title TextView and an
 * AppCompatButton, exposed as final fields. bind looks up each child by id in order and stops at
 * the first one that is missing.
 */
package app.presentation.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * The root is the last parameter, unlike the field order, so positional callers must pass the
   * ConstraintLayout third.
   */
  public ActionCardBinding(@NonNull TextView titleView, @NonNull AppCompatButton actionButton,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the unsupported-store dialog's layout; a missing view is named in the exception. */
  @NonNull
  public static ActionCardBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failure it still holds the id that was not
    // found.
    int id = R.id.titleView;
    TextView titleView = ViewBindings.findChildViewById(rootView, id);
    if (titleView != null) {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton != null) {
        // The cast throws ClassCastException if rootView is not a ConstraintLayout.
        return new ActionCardBinding(titleView, actionButton, (ConstraintLayout) rootView);
      }
    }
    // getResourceName gives the full resource name, in the form package:id/entry, of whichever
    // lookup failed.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
