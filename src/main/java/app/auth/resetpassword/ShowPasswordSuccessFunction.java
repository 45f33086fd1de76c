/*
 * A Kotlin Function0 that calls showEmailSuggestion with the stored message on the presenter's
 * view state, then returns Unit.INSTANCE as a no-result Kotlin function must. The view-state cast
 * must succeed.
 */
package app.auth.resetpassword;

import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ShowPasswordSuccessFunction implements Function0 {

    public final ForgotPasswordPresenter presenter;

    public final String message;

    public ShowPasswordSuccessFunction(ForgotPasswordPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override // functions.Function0
    public final Object invoke() {
        ((ForgotPasswordView) this.presenter.getViewState()).showEmailSuggestion(this.message);
        return Unit.INSTANCE;
    }
}
