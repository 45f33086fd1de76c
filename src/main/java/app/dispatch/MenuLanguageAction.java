/*
 * An RxJava Action that ends the language screen's busy state: run clears the presenter's
 * inProgress flag and then tells its view state to hide the progress indicator.
 */
package app.dispatch;

import com.dratero.shop.menu.presentation.language.MenuLanguagePresenter;

import io.reactivex.rxjava3.functions.Action;

public final class MenuLanguageAction implements Action {

    public final MenuLanguagePresenter presenter;

    public MenuLanguageAction(MenuLanguagePresenter menuLanguagePresenter) {
        this.presenter = menuLanguagePresenter;
    }

    @Override
    public final void run() {
        this.presenter.inProgress = false;
        this.presenter.getViewState().hideProgress();
    }
}
