/*
 * RxJava Action whose run clears the captured cart presenter's loading state by calling
 * setLoading(false).
 */
package cart.ui;

import com.dratero.shop.cart.presentation.cart.CartPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class CartPresenterHideAction implements Action {
    public final CartPresenter presenter;
    public CartPresenterHideAction(CartPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void run() {
        this.presenter.setLoading(false);
    }
}
