/*
 * Rx Action that, when run, tells the presenter's view state to navigate back; it reads the view
 * state at run time, not when the action is built.
 */
package app.ui.callbacks2;

import com.dratero.shop.auth.presentation.signup.SignUpWithEmailPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class ViewStateCompleteAction implements Action {
    public final SignUpWithEmailPresenter presenter;

    public ViewStateCompleteAction(SignUpWithEmailPresenter signUpWithEmailPresenter) {
        this.presenter = signUpWithEmailPresenter;
    }

    @Override
    public final void run() {
        ((SignUpWithEmailView) this.presenter.getViewState()).navigateBack();
    }
}
