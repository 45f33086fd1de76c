package app.main.navigation;

import com.dratero.shop.main.presentation.MainPresenter;

import app.remoteconfig.PopupState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Deferred action that takes the captured PopupState, once handled, out of the presenter's pop-up
 * queue when invoked, so that the next one may show.
 */
public final class PresenterAction implements Function0 {
    public final MainPresenter presenter;
    public final PopupState message;

    public PresenterAction(MainPresenter presenter, PopupState message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        PopupState message = this.message;
        // The check opens before the removal emits the next head of the queue.
        presenter.setFirstPopup(true);
        presenter.getSettings().removePopup(message);
        return Unit.INSTANCE;
    }
}
