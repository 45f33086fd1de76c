/*
 * Click listener whose effect is chosen by $type. Type 0 hands the clicked photo view holder to
 * the photo adapter's listener. Any other value asks for confirmation before a coupon is removed.
 * $owner and $dropCoupon hold different types in each branch, and the casts fail if they do not
 * match.
 */
package app.product;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dratero.shop.R;
import com.dratero.shop.core.model.local.Cart;

import cart.ui.CartOrderSummaryAdapter;
import app.dialogs.ConfirmDialog;
import shared.DialogActions;
import app.util.FragmentExtensionsKt;

public final class CouponClickListener implements View.OnClickListener {
  public final int $type;

  public final Object $owner;

  public final Object $dropCoupon;

  public CouponClickListener(int $type, Object $owner, Object $dropCoupon) {
    this.$type = $type;
    this.$owner = $owner;
    this.$dropCoupon = $dropCoupon;
  }

  @Override
  public void onClick(View it) {
    switch ($type) {
      case 0: {
                        ((ProductPhotoAdapter) $owner).getListener().invoke(((ProductPhotoAdapter.ProductPhotoViewHolder) $dropCoupon));;
                        break;
      }
      // Clicking does not drop the coupon. Only confirming the dialog runs CouponInvoker type 1,
      // which then hands the coupon to the order summary adapter's callbacks.
      default: {
                        Cart.Coupon coupon = ((Cart.Coupon) $dropCoupon);
                        CartOrderSummaryAdapter adapter = ((CartOrderSummaryAdapter.OrderSummaryViewHolder) $owner).adapter;
                        FragmentManager manager = adapter.host;
                        ConfirmDialog dialog = ConfirmDialog.Companion.newInstance(R.string.delete_coupon_message, R.string.remove, R.string.no);
                        FragmentExtensionsKt.showDialogWithClassTag(manager, dialog);
                        DialogActions.setOnConfirm(dialog, new CouponInvoker(1, adapter, coupon));
                        break;
      }
    }
  }
}
