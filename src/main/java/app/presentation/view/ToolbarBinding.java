/*
 * Binds a Toolbar whose children include a cart button, an inbox button and a title TextView. bind
 * requires all three and throws a NullPointerException naming the first one missing. The binding
 * itself holds the Toolbar and the title.
 */
package app.presentation.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.cart.CartButton;
import com.dratero.shop.core.presentation.widgets.inbox.InboxButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final TextView titleView;

  public ToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cart button is checked first, so its id is reported when it is absent, even if later
      // views are absent too.
      id = R.id.cartButton;
      CartButton cartButton = (CartButton) ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.inboxButton;
      InboxButton inboxButton = (InboxButton) ViewBindings.findChildViewById(rootView, id);
      if (inboxButton == null) {
        break missingId;
      }

      // This uses the id titleTextView, the same id name that OptionsListBinding and
      // ThumbnailItemBinding look up.
      id = R.id.titleTextView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is an androidx Toolbar.
      return new ToolbarBinding((Toolbar) rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
