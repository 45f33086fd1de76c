package app.ui.cart;

import com.dratero.shop.cart.presentation.cart.CartFragment;

import java.lang.ref.WeakReference;

import app.product.details.ProductSelection;
import common.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of two deferred actions chosen by type: 0 hands a product selection to a selector, any
 * other value applies a weak reference to a cart fragment. Receiver and argument must match the
 * type, or the casts throw ClassCastException.
 */
public final class ViewActionRunner implements Function0 {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public ViewActionRunner(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int type = this.type;
        Object argument = this.argument;
        Object receiver = this.receiver;
        // Every type other than 0 falls to the fragment branch, so an unknown type is treated as
        // the fragment case rather than rejected.
        switch (type) {
            case 0:
                SelectionDelegate.Function1 selector = (SelectionDelegate.Function1) receiver;
                ProductSelection productSelection = (ProductSelection) argument;
                selector.select(productSelection);
                return Unit.INSTANCE;
            default:
                CartFragment fragment = (CartFragment) receiver;
                CartFragment.CartFragmentCompanion cartFragmentCompanion = CartFragment.companion;
                fragment.applyReference((WeakReference) argument);
                return Unit.INSTANCE;
        }
    }
}
