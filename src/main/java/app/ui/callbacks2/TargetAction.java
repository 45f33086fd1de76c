/*
 * Runs as an RxJava Action on a target chosen by kind: 0 closes the sign-up view, 1 marks
 * favourites as loaded by pushing LoadingState.Loaded into its subject, and any other value tells
 * the checkout user-info view that logout completed.
 */
package app.ui.callbacks2;

import com.dratero.shop.auth.presentation.signup.SignUpPresenter;
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter;

import app.favourites2.FavouritesManager;

import io.reactivex.rxjava3.functions.Action;

import loading.LoadingState;

public final class TargetAction implements Action {
    public final int kind;
    /**
     * Untyped; each branch casts it, so its type must match kind or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public TargetAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((SignUpPresenter) target).getViewState().close();
                return;
            case 1:
                ((FavouritesManager) target).getLoadingStateSubject().onNext(LoadingState.Loaded);
                return;
            default:
                ((CheckoutUserInfoPresenter) target).getViewState().onLogoutCompleted();
                return;
        }
    }
}
