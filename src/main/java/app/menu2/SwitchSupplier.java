package app.menu2;

import app.dispatch2.ShopCallbackDispatch1;
import app.ui.catalog.ItemListAdapter;
import cart.ui.CartDiffCallback;

import com.dratero.shop.cart.presentation.cart.CartFragment;

import kotlin.jvm.functions.Function0;

public final class SwitchSupplier implements Function0 {
    public final Object target;
    public final int kind;

    public SwitchSupplier(Object obj, int i) {
        // kind picks which branch invoke builds; only the CartFragment case (2) is built.
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // target must be a CartFragment, or the cast throws ClassCastException.
        switch (this.kind) {
            default:
                CartFragment cartFragment = (CartFragment) this.target;
                CartFragment.Companion cartFragmentCompanion = CartFragment.Companion;
                // A new adapter is built on each invoke; nothing is cached.
                return new ItemListAdapter(new CartDiffCallback(), new ShopCallbackDispatch1(cartFragment, 5));
        }
    }
}
