/*
 * RxJava Action that, when run, removes the product's id from the presenter's pending-removals
 * collection; it holds the presenter and the product it acts on.
 */
package app.favourites3;

import com.dratero.shop.core.model.remote.ProductShortData;
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class FavouriteRemoveAction implements Action {

    public final FavouriteProductsPresenter presenter;
    public final ProductShortData product;

    public FavouriteRemoveAction(FavouriteProductsPresenter presenter, ProductShortData product) {
        this.presenter = presenter;
        this.product = product;
    }

    @Override
    public final void run() {
        FavouriteProductsPresenter favouriteProductsPresenter = this.presenter;
        ProductShortData product = this.product;

        // The product id is read when run is called, not when the action is built.
        favouriteProductsPresenter.getPendingRemovals().remove(product.getProductId());
    }
}
