/*
 * Holds an icon and a frame container under a ConstraintLayout root; FilterBinding nests it as
 * imageFrame. The constructor stores all three as given.
 */
package app.ui.state;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageFrameBinding implements ViewBinding {
  public final FrameLayout container;

  public final ImageView icon;

  public final ConstraintLayout root;

  public ImageFrameBinding(ConstraintLayout root, ImageView icon, FrameLayout container) {
    this.root = root;
    this.icon = icon;
    this.container = container;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
