package app.main.navigation;

import com.dratero.shop.main.presentation.MainPresenter;

import app.remoteconfig.PopupState;

import dn.a_2;

import pm.o_2;

/**
 * Deferred action that saves the captured PopupState through the presenter's settings when
 * invoked.
 */
public final class PresenterAction implements a_2 {
    public final MainPresenter presenter;
    public final PopupState message;

    public PresenterAction(MainPresenter presenter, PopupState message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        PopupState message = this.message;
        presenter.settings.save(message);
        return o_2.a;
    }
}
