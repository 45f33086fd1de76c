/*
 * Rx Action that, when run, tells one of three presenters' view states that work has finished.
 * Which presenter is used depends on kind.
 */
package app.home;

import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter;
import com.dratero.shop.core.presentation.BasePresenter;
import com.dratero.shop.home.presentation.categories.AllPopularCategoriesPresenter;
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class PresenterViewAction implements Action {

    public final BasePresenter presenter;
    /**
     * A kind of 0 hides loading on the popular categories screen, and 1 signals a consent update.
     * Any other value hides loading on the checkout user info screen. The presenter must be of the
     * matching class, or the cast throws.
     */
    public final int kind;

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (kind) {
            case 0:
                ((AllPopularCategoriesPresenter) presenter).getViewState().hideLoading();
                return;
            case 1:
                ((NotificationsConsentPresenter) presenter).getViewState().onConsentUpdated();
                return;
            default:
                ((CheckoutUserInfoPresenter) presenter).getViewState().hideLoading();
                return;
        }
    }

    public PresenterViewAction(BasePresenter obj, int i) {
        kind = i;
        presenter = obj;
    }
}
