/*
 * RxJava Action that, when run, hides the loader through the consent presenter's view state, which
 * calls every attached view and keeps the command for views that attach later.
 */
package app.ui.consent;

import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class ConsentViewStateAction implements Action {

    public final NotificationsConsentPresenter presenter;

    public ConsentViewStateAction(NotificationsConsentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.getViewState().hideLoader();
    }
}
