/*
 * RxJava Action that removes the entry keyed by the product's id from the presenter's disposables
 * collection.
 */
package app.checkout;

import com.dratero.shop.catalog.presentation.product.checkout.CheckoutPresenter;
import com.dratero.shop.core.model.remote.ProductShortData;

import io.reactivex.rxjava3.functions.Action;

public final class RemoveProductAction implements Action {
    public final CheckoutPresenter presenter;
    public final ProductShortData product;

    public RemoveProductAction(CheckoutPresenter checkoutPresenter, ProductShortData product) {
        this.presenter = checkoutPresenter;
        this.product = product;
    }

    /**
     * The product id is read when run() executes, not when the action is built.
     */
    @Override
    public final void run() {
        presenter.getDisposables().remove(product.getProductId());
    }
}
