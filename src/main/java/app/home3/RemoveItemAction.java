/*
 * Action that, when run, passes the id of the captured brand to remove on the presenter's brands
 * collection. The brand is fixed at construction, so each instance removes that one id.
 */
package app.home3;

import com.dratero.shop.core.model.remote.BrandData;
import com.dratero.shop.home.presentation.HomePagePresenter;

import io.reactivex.rxjava3.functions.Action;

public final class RemoveItemAction implements Action {

    public final HomePagePresenter presenter;

    public final BrandData brandData;

    public RemoveItemAction(HomePagePresenter homePagePresenter, BrandData brandData) {
        this.presenter = homePagePresenter;
        this.brandData = brandData;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        this.presenter.brands.remove(this.brandData.getId());
    }
}
