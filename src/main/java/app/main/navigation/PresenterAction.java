package app.main.navigation;

import com.dratero.shop.main.presentation.MainPresenter;

import app.remoteconfig.PopupState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Deferred action that saves the captured PopupState through the presenter's settings when
 * invoked.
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
        presenter.getSettings().removePopup(message);
        return Unit.INSTANCE;
    }
}
