/*
 * Function0 chosen by $type: 0 runs the photo adapter's image loader for a view holder, and any
 * other value hands a coupon to the order summary adapter's callbacks. CouponClickListener builds
 * type 1 as its confirm action. Both branches return Unit.INSTANCE because Function0 must yield a
 * value.
 */
package app.product;

import com.dratero.shop.core.model.local.Cart;

import cart.ui.CartOrderSummaryAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CouponInvoker implements Function0 {
  public final int $type;

  public final Object $owner;

  public final Object $dropCoupon;

  public CouponInvoker(int $type, Object $owner, Object $dropCoupon) {
    this.$type = $type;
    this.$owner = $owner;
    this.$dropCoupon = $dropCoupon;
  }

  @Override
  public Object invoke() {
    switch ($type) {
      case 0: {
                        ((ProductPhotoAdapter) $owner).getImageLoader().invoke(((ProductPhotoAdapter.ProductPhotoViewHolder) $dropCoupon));
                        return Unit.INSTANCE;
      }
      default: {
                        ((CartOrderSummaryAdapter) $owner).callbacks.invoke(((Cart.Coupon) $dropCoupon));
                        return Unit.INSTANCE;
      }
    }
  }
}
