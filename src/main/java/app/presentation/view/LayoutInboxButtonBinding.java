/*
 * Binds the inbox button layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which finds the animation view by id and wraps the root, cast to FrameLayout, as the
 * container. A layout without that child fails with a NullPointerException naming the missing id,
 * so a caller gets either a complete binding or an exception.
 */
package app.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dratero.shop.R;

/**
 * View binding of layout_inbox_button.xml: the inbox icon's container and its animation view.
 */
public final class LayoutInboxButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final LottieAnimationView lottieView;

  public LayoutInboxButtonBinding(@NonNull FrameLayout iconContainer,
      @NonNull LottieAnimationView lottieView) {
    this.iconContainer = iconContainer;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return iconContainer;
  }

  @NonNull
  public static LayoutInboxButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind needs. The parent only supplies layout params here; the add happens below when it
    // is asked for.
    View root = inflater.inflate(R.layout.layout_inbox_button, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInboxButtonBinding bind(@NonNull View rootView) {
    int id = R.id.lottieView;
    LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
    if (lottieView != null) {
      // The cast requires the layout's root to be a FrameLayout; any other root throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutInboxButtonBinding((FrameLayout) rootView, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
