/*
 * Runs as an RxJava Action doing one of two presenter updates picked by kind: 0 hides the sign-up
 * progress indicator, any other value clears the favourites tab's pending request and then signals
 * that it finished.
 */
package app.ui.callbacks2;

import com.dratero.shop.auth.presentation.signup.SignUpPresenter;
import com.dratero.shop.core.presentation.BasePresenter;
import com.dratero.shop.favourites.presentation.tab.base.BaseFavouriteTabPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class PresenterAction implements Action {
    public final int kind;
    public final BasePresenter presenter;

    public PresenterAction(BasePresenter basePresenter, int i) {
        this.kind = i;
        this.presenter = basePresenter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((SignUpPresenter) this.presenter).getViewState().hideProgress();
                return;
            default:
                {
                    BaseFavouriteTabPresenter presenter = (BaseFavouriteTabPresenter) this.presenter;
                    // Cleared before onRequestFinished so that call already sees no request in
                    // flight.
                    presenter.currentRequest = null;
                    presenter.onRequestFinished();
                    return;
                }
        }
    }
}
