/*
 * Binds a toolbar whose root is the Toolbar itself, holding a cart button and a frame container;
 * the constructor stores the three views without checks and getRoot returns the toolbar.
 */
package app.ui.state;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.dratero.shop.core.presentation.widgets.cart.CartButton;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  public final CartButton cartButton;

  public final FrameLayout container;

  public final Toolbar root;

  public ToolbarBinding(Toolbar root, CartButton cartButton, FrameLayout container) {
    this.root = root;
    this.cartButton = cartButton;
    this.container = container;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
