/*
 * An RxJava Action that pushes one fixed view update through a presenter's view state when run.
 * The integer id picks the branch, and each branch casts the stored presenter to the type it
 * expects before calling into its view.
 */
package app.auth.resetpassword;

import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordPresenter;
import com.dratero.shop.core.presentation.BasePresenter;
import com.dratero.shop.optin.presentation.OptInPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class PresenterAction implements Action {

    public final int actionId;

    public final BasePresenter presenter;

    /**
     * The presenter's runtime type must match actionId: id 0 needs a ForgotPasswordPresenter, any
     * other id an OptInPresenter, or run throws ClassCastException.
     */
    public PresenterAction(BasePresenter presenter, int actionId) {
        this.actionId = actionId;
        this.presenter = presenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // 0 targets the forgot-password screen, any other id the opt-in screen
        switch (this.actionId) {
            case 0:
                ((ForgotPasswordView) ((ForgotPasswordPresenter) this.presenter).getViewState()).showResetSent();
                return;
            default:
                ((OptInPresenter) this.presenter).getViewState().showSignUp();
                return;
        }
    }
}
