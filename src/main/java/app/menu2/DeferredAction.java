/*
 * Runs one of two deferred actions chosen by kind: 0 builds a MenuComponent2 holder from the
 * target fragment's app component; any other value starts the postponed enter transition of the
 * target adapter's fragment and returns Unit.
 */
package app.menu2;

import app.di.providers.BaseFragment;
import app.menu.di.MenuComponent2;
import app.product.ProductPhotoAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DeferredAction implements Function0 {
    public final Object target;
    public final int kind;

    public DeferredAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MenuComponent2.ComponentHolder.create(((BaseFragment) this.target).getAppComponent());
            default:
                ((ProductPhotoAdapter) this.target).fragment.startPostponedEnterTransition();
                return Unit.INSTANCE;
        }
    }
}
