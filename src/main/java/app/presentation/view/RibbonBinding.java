package app.presentation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.core.presentation.widgets.RibbonsView;

/**
 * Holds an icon and a label whose root is a RibbonsView, so getRoot returns that widget.
 */
public final class RibbonBinding implements ViewBinding {
  @NonNull
  public final RibbonsView rootView;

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
}
