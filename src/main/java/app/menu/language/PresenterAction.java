/*
 * Rx Action whose run hides a presenter's progress indicator, chosen by kind. Kind 0 treats the
 * presenter as a MenuLanguagePresenter and clears its loading flag before hiding progress; any
 * other kind treats it as a CheckoutUserInfoPresenter. The presenter must match the kind, or run
 * throws ClassCastException.
 */
package app.menu.language;

import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter;
import com.dratero.shop.core.presentation.BasePresenter;
import com.dratero.shop.menu.presentation.language.MenuLanguagePresenter;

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
        switch (this.kind) {
            case 0:
                MenuLanguagePresenter menuLanguagePresenter = (MenuLanguagePresenter) this.presenter;
                // The loading flag is cleared before the view state is told to hide progress.
                menuLanguagePresenter.setIsLoading(false);
                menuLanguagePresenter.getViewState().hideProgress();
                return;
            default:
                ((CheckoutUserInfoPresenter) this.presenter).getViewState().hideProgress();
                return;
        }
    }
}
