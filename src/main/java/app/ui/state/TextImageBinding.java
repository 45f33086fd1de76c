/*
 * Pairs an image and a text view under a ConstraintLayout root. The constructor takes root last,
 * unlike the other bindings here, which take it first.
 */
package app.ui.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextImageBinding implements ViewBinding {
  public final ImageView image;

  public final TextView text;

  public final ConstraintLayout root;

  public TextImageBinding(ImageView image, TextView text, ConstraintLayout root) {
    this.root = root;
    this.text = text;
    this.image = image;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
