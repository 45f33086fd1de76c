package cart.ui;

import com.dratero.shop.cart.presentation.cart.CartFragment;

import functions.NoArgFunction;

import java.lang.ref.WeakReference;

import results.NoResult;

/**
 * Stores the weak fragment reference on the fragment and does nothing else.
 */
public final class CartFragmentDetachAction implements NoArgFunction {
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
        return NoResult.INSTANCE;
    }
}
