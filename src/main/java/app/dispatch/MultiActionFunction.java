/*
 * A Kotlin no-argument function whose work is chosen by kind, with the target cast to match that
 * kind; invoke always returns Unit.
 */
package app.dispatch;

import com.dratero.shop.menu.presentation.language.MenuLanguagePresenter;

import app.product.ProductPhotoAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class MultiActionFunction implements Function0<Unit> {

    public final int kind;
    public final Object target;

    public MultiActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            // Every kind other than 1 lands here, not only 0. The locale manager is updated first,
            // so applyLanguage reaches the view only after update has run.
            default:
                MenuLanguagePresenter presenter = (MenuLanguagePresenter) this.target;
                presenter.localeManager.update();
                presenter.getViewState().applyLanguage();
                return Unit.INSTANCE;
            // Kind 1 expects a ProductPhotoAdapter and starts its fragment's postponed enter
            // transition.
            case 1:
                ((ProductPhotoAdapter) this.target).fragment.startPostponedEnterTransition();
                return Unit.INSTANCE;
        }
    }

}
