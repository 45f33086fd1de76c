/*
 * Action that, when run, turns the home page presenter's loading state off by calling
 * setLoading(false); it holds nothing but the presenter reference.
 */
package app.home3;

import com.dratero.shop.home.presentation.HomePagePresenter;

import io.reactivex.rxjava3.functions.Action;

public final class HideLoadingAction implements Action {

    public final HomePagePresenter presenter;

    public HideLoadingAction(HomePagePresenter homePagePresenter) {
        this.presenter = homePagePresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        this.presenter.setLoading(false);
    }
}
