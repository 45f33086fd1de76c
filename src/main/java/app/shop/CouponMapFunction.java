/*
 * Adapts a Kotlin Function1 to java.util.function.Function by casting it to FavouriteClickListener
 * and invoking it with the incoming object.
 */
package app.shop;

import app.ui.callbacks2.FavouriteClickListener;

import com.dratero.shop.core.model.local.Cart;

import java.util.function.Function;

public final class CouponMapFunction implements Function {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    public CouponMapFunction(int kind, kotlin.jvm.functions.Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Both kinds invoke the listener in the same way. Kind 0 also casts the result to Cart.Coupon,
     * so a non-coupon result throws ClassCastException there instead of being passed on.
     */
    @Override
    public final Object apply(Object object) {
        switch (kind) {
            case 0:
                FavouriteClickListener listener = (FavouriteClickListener) function;
                Cart.Coupon result = (Cart.Coupon) listener.invoke(object);
                return result;
            default:
                return ((FavouriteClickListener) function).invoke(object);
        }
    }
}
