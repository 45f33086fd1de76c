/*
 * Function0 run after a cart list update. It first stores the weak fragment reference on the
 * fragment, then asks the cart presenter to refresh the cart only under the conditions below.
 */
package cart.ui;

import com.dratero.shop.cart.presentation.cart.CartFragment;

import kotlin.jvm.functions.Function0;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class CartUpdatedAction implements Function0<Object> {
    public final CartFragment fragment;
    public final WeakReference weakFragment;
    public final List items;

    public CartUpdatedAction(CartFragment fragment, WeakReference weakFragment, List items) {
        this.fragment = fragment;
        this.weakFragment = weakFragment;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        CartFragment.Companion companion = CartFragment.companion;
        CartFragment fragment = this.fragment;
        // The reference is set before the list is inspected, so it is stored even when no refresh
        // follows.
        fragment.setFragmentReference(weakFragment);
        Iterable items = (Iterable) this.items;
        boolean isCollection = items instanceof Collection;
        // The cart is refreshed only when the list holds both an order summary and a diff result.
        boolean hasDiff = false;
        // An empty Collection skips both scans and leaves hasDiff false. An Iterable that is not a
        // Collection is always scanned.
        if (!isCollection || !((Collection) items).isEmpty()) {
            boolean hasSummary = false;
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof OrderSummaryDataUIItem) {
                    hasSummary = true;
                    break;
                }
            }
            if (hasSummary) {
                // The second scan runs only after a summary was found. hasDiff is true only if the
                // list holds both an OrderSummaryDataUIItem and a CartProductsCarouselItem, in any
                // order.
                Iterator diffIterator = items.iterator();
                while (diffIterator.hasNext()) {
                    if (diffIterator.next() instanceof CartProductsCarouselItem) {
                        hasDiff = true;
                        break;
                    }
                }
            }
        }
        // isAdded keeps refreshCart from running on a fragment that is no longer attached, even
        // when the list qualifies.
        if (fragment.isAdded() && hasDiff) {
            fragment.getCartPresenter().refreshCart();
        }
        return Unit.INSTANCE;
    }
}
