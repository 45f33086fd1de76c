/*
 * Holds a back button, a list and an action button under one ConstraintLayout root. Only the
 * constructor creates it; it stores each view as given, with no lookups or null checks, and
 * getRoot returns the root unchanged.
 */
package app.ui.state;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListWithButtonsBinding implements ViewBinding {
  public final AppCompatButton actionButton;

  public final ImageButton backButton;

  public final RecyclerView list;

  public final ConstraintLayout root;

  public ListWithButtonsBinding(ConstraintLayout root, ImageButton backButton, RecyclerView list,
      AppCompatButton actionButton) {
    this.root = root;
    this.backButton = backButton;
    this.list = list;
    this.actionButton = actionButton;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
