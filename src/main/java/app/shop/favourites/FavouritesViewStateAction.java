/*
 * Rx Action that, when run, hides the refresh progress on the presenter's view state; through
 * FavouritesViewState the call is also queued for views attached later.
 */
package app.shop.favourites;

import com.dratero.shop.favourites.presentation.FavouritesPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class FavouritesViewStateAction implements Action {
    public final FavouritesPresenter presenter;

    public FavouritesViewStateAction(FavouritesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        this.presenter.getViewState().hideRefreshProgress();
    }
}
