package app.ui.consent;

import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter;
import com.dratero.shop.core.presentation.BasePresenter;
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentPresenter;

import io.reactivex.rxjava3.functions.Action;

/**
 * Action picked by kind, run when a call ends: 0 hides the consent screen's content (hideContent);
 * any other value hides a CheckoutUserInfoPresenter's progress. A presenter of the wrong type for kind throws
 * ClassCastException.
 */
public final class SwitchedPresenterAction implements Action {

    public final int kind;

    public final  BasePresenter presenter;

    public SwitchedPresenterAction(BasePresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((NotificationsConsentPresenter) presenter).getViewState().hideContent();
                return;
            default:
                ((CheckoutUserInfoPresenter) presenter).getViewState().hideProgress();
                return;
        }
    }
}
