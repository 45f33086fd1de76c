/*
 * Rx Action that clears a loading indicator on one of two presenters' view states, with id
 * choosing which one. Id 0 casts the presenter to SearchCatalogPresenter and calls hideProgress;
 * every other id treats it as a CartPresenter and calls hideLoading.
 */
package catalog.search;

import com.dratero.shop.cart.presentation.cart.CartPresenter;
import com.dratero.shop.catalog.presentation.search.SearchCatalogPresenter;
import com.dratero.shop.core.presentation.BasePresenter;

import io.reactivex.rxjava3.functions.Action;

public final class PresenterAction implements Action {
    // Selects which presenter's view this shared action updates.
    public final int id;
    public final BasePresenter presenter;

    public PresenterAction(BasePresenter presenter, int id) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.id) {
            case 0:
                ((SearchCatalogView) ((SearchCatalogPresenter) this.presenter).getViewState()).hideProgress();
                return;
            // Every id other than 0 lands here, and the cast requires the presenter to be a
            // CartPresenter.
            default:
                ((CartPresenter) this.presenter).getViewState().hideLoading();
                return;
        }
    }
}
