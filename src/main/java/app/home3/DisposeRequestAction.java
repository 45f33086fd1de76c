/*
 * Stops the presenter's in-flight request when run. If requestDisposable is set and not yet
 * disposed, it is disposed and the field is cleared; a null field or one already disposed is left
 * as it is.
 */
package app.home3;

import com.dratero.shop.home.presentation.HomePagePresenter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

public final class DisposeRequestAction implements Action {

    public final HomePagePresenter presenter;

    public DisposeRequestAction(HomePagePresenter homePagePresenter) {
        this.presenter = homePagePresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        HomePagePresenter homePagePresenter = this.presenter;
        Disposable disposable = homePagePresenter.requestDisposable;
        // An already disposed reference is kept rather than set to null, so later checks still see
        // a non-null but finished request.
        if (disposable == null || disposable.isDisposed()) {
            return;
        }
        Disposable disposable2 = homePagePresenter.requestDisposable;
        if (disposable2 != null) {
            disposable2.dispose();
        }
        homePagePresenter.requestDisposable = null;
    }
}
