/*
 * An RxJava Action that, when run, calls hideProgress on the given presenter's view state cast to
 * CatalogView, so the call goes through the presenter's view state rather than a view reference.
 */
package catalog;

import com.dratero.shop.catalog.presentation.collection.CollectionPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class HideProgressAction implements Action {
    public final CollectionPresenter presenter;

    public HideProgressAction(CollectionPresenter collectionPresenter) {
        this.presenter = collectionPresenter;
    }

    @Override
    public final void run() {
        CollectionPresenter presenter = this.presenter;
        ((CatalogView) presenter.getViewState()).hideProgress();
    }
}
