package app.ui.state;

import android.view.View;
import android.widget.TextView;

import com.dratero.shop.catalog.presentation.widgets.FlashSaleBannerView;
import com.dratero.shop.core.presentation.widgets.TimerView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a flash sale banner; the banner view itself is the root.
 */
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
}
