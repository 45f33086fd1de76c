/*
 * An RxJava Action that removes a product id from a presenter's bookkeeping. Kind 0 removes it
 * from a catalog presenter's favourite disposables, and any other kind removes it from a home page
 * presenter's product requests. The presenter is stored as BasePresenter and cast for each kind,
 * so kind and presenter type must match.
 */
package app.dispatch2;

import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter;
import com.dratero.shop.core.model.remote.ProductShortData;
import com.dratero.shop.core.presentation.BasePresenter;
import com.dratero.shop.home.presentation.HomePagePresenter;

import io.reactivex.rxjava3.functions.Action;

public final class RemoveProductAction implements Action {

    public final int kind;
    public final BasePresenter presenter;
    public final ProductShortData product;

    public RemoveProductAction(BasePresenter basePresenter, ProductShortData productShortData, int kind) {
        this.kind = kind;
        this.presenter = basePresenter;
        this.product = productShortData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((BaseCatalogPresenter) this.presenter).getFavouriteDisposables().remove(this.product.getProductId());
                return;
            // Any kind other than 0 takes this branch.
            default:
                ((HomePagePresenter) this.presenter).getProductRequests().remove(this.product.getProductId());
                return;
        }
    }

}
