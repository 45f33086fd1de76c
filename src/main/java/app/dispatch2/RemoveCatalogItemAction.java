/*
 * An RxJava Action that, when run, removes the entry for this brand's id, taken from
 * BrandData.getId, from the presenter's pending disposables.
 */
package app.dispatch2;

import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter;
import com.dratero.shop.core.model.remote.BrandData;

import io.reactivex.rxjava3.functions.Action;

public final class RemoveCatalogItemAction implements Action {

    public final BaseCatalogPresenter presenter;
    public final BrandData item;

    public RemoveCatalogItemAction(BaseCatalogPresenter baseCatalogPresenter, BrandData brandData) {
        this.presenter = baseCatalogPresenter;
        this.item = brandData;
    }

    @Override
    public final void run() {
        this.presenter.getPendingDisposables().remove(item.getId());
    }

}
