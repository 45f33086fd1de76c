/*
 * RxJava Action that, when run, removes this product's id from the presenter's collection of
 * product ids in progress; each instance is bound to one presenter and one product.
 */
package cart.ui;

import com.dratero.shop.cart.presentation.cart.CartPresenter;
import com.dratero.shop.core.model.remote.ProductShortData;

import io.reactivex.rxjava3.functions.Action;

public final class RemoveProductFromCartAction implements Action {
    public final CartPresenter presenter;
    public final ProductShortData product;

    public RemoveProductFromCartAction(CartPresenter presenter, ProductShortData product) {
        this.presenter = presenter;
        this.product = product;
    }

    @Override
    public final void run() {
        presenter.getProductIdsInProgress().remove(product.getProductId());
    }
}
