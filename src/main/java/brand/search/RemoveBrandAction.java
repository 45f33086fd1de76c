/*
 * Rx Action bound to one brand: running it calls remove with that brand's id on the collection
 * returned by the presenter's getDisposables.
 */
package brand.search;

import com.dratero.shop.brands.presentation.search.BrandsSearchPresenter;
import com.dratero.shop.core.model.remote.BrandData;

import io.reactivex.rxjava3.functions.Action;

public final class RemoveBrandAction implements Action {
    public final BrandData brandToRemove;
    public final BrandsSearchPresenter presenter;

    public RemoveBrandAction(BrandsSearchPresenter brandsSearchPresenter, BrandData brandData) {
        this.presenter = brandsSearchPresenter;
        this.brandToRemove = brandData;
    }

    /**
     * Only the id is passed to remove, not the brand object; brandToRemove must be non-null by the
     * time this runs.
     */
    @Override
    public final void run() {
        this.presenter.getDisposables().remove(this.brandToRemove.getId());
    }
}
