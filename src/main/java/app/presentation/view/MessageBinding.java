/*
 * Binds a message row: a LinearLayout root holding an icon ImageView and a message TextView. bind
 * looks up the icon and then the message, and throws a NullPointerException naming the first
 * missing id. FeeBinding and OrderDetailsBinding use it for nested rows.
 */
package app.presentation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

import androidx.viewbinding.ViewBindings;

public final class MessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView messageView;

  public MessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull LinearLayout layout, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.layout = layout;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconImageView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root itself serves as layout. This cast runs only after the icon is found, and it
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.messageTextView;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // layout is passed twice, so rootView and layout refer to the same view.
      return new MessageBinding(layout, iconView, layout, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
