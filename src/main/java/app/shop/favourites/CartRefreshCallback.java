/*
 * Adapts one target object to two listener interfaces, casting it to whichever type the called
 * method needs. The constructor does not check the type, so a target of the other kind shows up as
 * a ClassCastException only when the mismatched callback fires.
 */
package app.shop.favourites;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnFailureListener;
import com.dratero.shop.cart.presentation.cart.CartFragment;

import io.reactivex.rxjava3.core.CompletableEmitter;

// Shared callback: the target is a CartFragment when refreshing, or a CompletableEmitter when reporting a failure.
public final class CartRefreshCallback implements SwipeRefreshLayout.OnRefreshListener, OnFailureListener {
    public final Object target;

    public CartRefreshCallback(Object target) {
        this.target = target;
    }

    /**
     * Completes the emitter with the failure, so whatever subscribed to the Completable receives
     * onError.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        ((CompletableEmitter) this.target).onError(exc);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        CartFragment cartFragment = (CartFragment) this.target;
        CartFragment.Companion cartFragmentCompanion = CartFragment.Companion;
        cartFragment.getPresenter().reloadCart(false);
    }
}
