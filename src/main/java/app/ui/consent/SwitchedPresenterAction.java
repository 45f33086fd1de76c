package app.ui.consent;

import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter;
import com.dratero.shop.core.presentation.BasePresenter;
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentPresenter;

import io.reactivex.rxjava3.functions.Action;

/**
 * Action picked by kind: 0 shows the notifications consent dialog; any other value treats
 * presenter as a CheckoutUserInfoPresenter. A presenter of the wrong type for kind throws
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
                ((NotificationsConsentPresenter) presenter).getViewState().showDialog();
                return;
            default:
                ((CheckoutUserInfoPresenter) presenter).getViewState().onActionCompleted();
                return;
        }
    }
}
