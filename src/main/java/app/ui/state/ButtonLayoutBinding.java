/*
 * Pairs a button with a loading view under one ConstraintLayout root; the constructor stores the
 * three references without checks and getRoot returns the root.
 */
package app.ui.state;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.session.LineItemFilterWriter;
import androidx.viewbinding.ViewBinding;

public final class ButtonLayoutBinding implements ViewBinding {
  public final AppCompatButton button;

  /**
   * Typed as LineItemFilterWriter, the same type several other bindings here use for their loading
   * slot.
   */
  public final LineItemFilterWriter loadingView;

  public final ConstraintLayout root;

  public ButtonLayoutBinding(ConstraintLayout root, AppCompatButton button,
      LineItemFilterWriter loadingView) {
    this.root = root;
    this.button = button;
    this.loadingView = loadingView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
