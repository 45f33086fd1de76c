/*
 * RxJava Action that, when run, calls setLoading(false) on the presenter it was built with,
 * clearing its loading state.
 */
package cart.ui;

import com.dratero.shop.cart.presentation.cart.CartPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class CartPresenterCompleteAction implements Action {
    public final CartPresenter presenter;

    public CartPresenterCompleteAction(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.setLoading(false);
    }
}
