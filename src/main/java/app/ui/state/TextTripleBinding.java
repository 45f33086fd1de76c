/*
 * Holds three text views under a ConstraintLayout root, stored in constructor order as first,
 * second and third; getRoot returns that root for the ViewBinding contract.
 */
package app.ui.state;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextTripleBinding implements ViewBinding {
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final ConstraintLayout root;

  public TextTripleBinding(ConstraintLayout root, TextView firstText, TextView secondText,
      TextView thirdText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
