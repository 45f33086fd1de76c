/*
 * Binds a ribbon made of an icon and a label inside a RibbonsView root. bind finds the icon under
 * the id closeIconView, then the label, and throws a NullPointerException naming the first id that
 * is absent.
 */
package app.presentation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

import com.dratero.shop.core.presentation.widgets.RibbonsView;

public final class RibbonBinding implements ViewBinding {
  @NonNull
  public final RibbonsView rootView;

  /**
   * This view is found under the id closeIconView.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  public RibbonBinding(@NonNull RibbonsView rootView, @NonNull ImageView iconView,
      @NonNull TextView labelView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView is the RibbonsView that layout_ribbon.xml (a merge) was inflated into; a missing view
   * throws NullPointerException naming its id.
   */
  @NonNull
  public static RibbonBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id first, so the throw below reports the lookup that failed.
    int id = R.id.closeIconView;
    ImageView iconView = ViewBindings.findChildViewById(rootView, id);
    if (iconView != null) {
      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView != null) {
        // The cast requires rootView to be a RibbonsView; any other view throws
        // ClassCastException.
        return new RibbonBinding((RibbonsView) rootView, iconView, labelView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
