/*
 * Binds the flash-sale banner, whose root is the banner view itself and whose children are a label
 * and a timer view. inflate adds the layout's children straight into the given parent and then
 * binds that parent, so the parent both receives the views and becomes the root.
 */
package app.ui.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratero.shop.catalog.presentation.widgets.FlashSaleBannerView;
import com.dratero.shop.core.presentation.widgets.TimerView;

import com.dratero.shop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlashSaleBinding implements ViewBinding {
  public final TextView label;

  public final FlashSaleBannerView root;

  public final TimerView timerView;

  public FlashSaleBinding(FlashSaleBannerView root, TextView label, TimerView timerView) {
    this.root = root;
    this.label = label;
    this.timerView = timerView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates res/layout/layout_flash_sale_banner.xml (a merge) into parent, the banner view itself.
   */
  public static FlashSaleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // With a non-null parent this two-argument inflate attaches the children to it; a merge layout
    // cannot be inflated without a parent to attach to.
    inflater.inflate(R.layout.layout_flash_sale_banner, parent);
    return bind(parent);
  }

  public static FlashSaleBinding bind(View rootView) {
    int id = R.id.label;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label != null) {
      id = R.id.timerView;
      TimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView != null) {
        // The cast means rootView must be a FlashSaleBannerView, so the parent given to inflate
        // has to be one too.
        return new FlashSaleBinding((FlashSaleBannerView) rootView, label, timerView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
