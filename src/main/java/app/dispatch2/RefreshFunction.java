/*
 * Runs one of two fragment callbacks by kind and returns Unit, with the target cast for each kind.
 * Kind 0 tells a catalog fragment that its lightning deal expired. Any other kind re-runs a
 * pavilion home page's recycler attachment.
 */
package app.dispatch2;

import app.di.providers.BindingFragment2;

import app.home.pavilion.BasePavilionHomePageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshFunction implements Function0 {

    public final int kind;
    public final BindingFragment2 target;

    public RefreshFunction(BindingFragment2 bindingFragment, int kind) {
        this.kind = kind;
        this.target = bindingFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((BaseCatalogFragment) this.target).showLightningDealExpired();
                return Unit.INSTANCE;
            default:
                BasePavilionHomePageFragment fragment = (BasePavilionHomePageFragment) this.target;
                // Skipped when the fragment is not added, so requireRecyclerView is called only
                // while the fragment is attached.
                if (fragment.isAdded()) {
                    fragment.onRecyclerViewAttached(fragment.requireRecyclerView());
                }
                return Unit.INSTANCE;
        }
    }

}
