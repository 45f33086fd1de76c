/*
 * Function0 that gives the captured CartFragment the captured weak reference through
 * setFragmentReference and then returns Unit. The call happens only when the function is invoked,
 * not when it is constructed.
 */
package cart.ui;

import com.dratero.shop.cart.presentation.cart.CartFragment;

import kotlin.jvm.functions.Function0;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public final class CartFragmentDetachAction implements Function0<Object> {
    public final CartFragment fragment;
    public final WeakReference weakFragment;

    public CartFragmentDetachAction(CartFragment fragment, WeakReference weakFragment) {
        this.fragment = fragment;
        this.weakFragment = weakFragment;
    }

    @Override
    public final Object invoke() {
        CartFragment.Companion companion = CartFragment.companion;
        this.fragment.setFragmentReference(weakFragment);
        return Unit.INSTANCE;
    }
}
