/*
 * Keeps three untyped slots; getRoot casts root to ConstraintLayout, so root must hold one, or
 * null, before it is called.
 */
package app.ui.state;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class GenericBinding implements ViewBinding {
  public Object contentSlot;

  public Object footerSlot;

  public Object root;

  @Override
  public View getRoot() {
    return (ConstraintLayout) root;
  }
}
