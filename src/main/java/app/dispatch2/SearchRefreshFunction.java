/*
 * Handles two list refreshes by kind and returns Unit, with the target cast to the fragment type
 * each kind expects. Kind 0 loads the next catalog page when the presenter allows it. Any other
 * kind reloads the text search results.
 */
package app.dispatch2;

import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter;
import com.dratero.shop.core.presentation.BasePresenter;
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment;

import io.reactivex.rxjava3.disposables.Disposable;

import app.di.providers.BindingFragment2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchRefreshFunction implements Function0 {

    public final int kind;
    public final BindingFragment2 target;

    public SearchRefreshFunction(BindingFragment2 bindingFragment, int kind) {
        this.kind = kind;
        this.target = bindingFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BaseCatalogFragment baseCatalogFragment = (BaseCatalogFragment) this.target;
                BaseCatalogPresenter presenter = baseCatalogFragment.getPresenter();
                // Nothing happens when canLoadMore is false.
                if (presenter.canLoadMore()) {
                    Disposable disposable = presenter.loadDisposable;
                    // A load still in flight is disposed first, so at most one page load is
                    // tracked in loadDisposable at a time.
                    if (disposable != null && !disposable.isDisposed()) {
                        Disposable currentDisposable = presenter.loadDisposable;
                        if (currentDisposable != null) {
                            currentDisposable.dispose();
                        }
                    }
                    // The offset is the number of items already loaded: with 40 items,
                    // loadPage(40) asks for what follows. The new disposable replaces the old one.
                    presenter.loadDisposable = BasePresenter.execute(presenter, presenter.loadPage(presenter.items.size()), null, 7);
                }
                return Unit.INSTANCE;
            default:
                TextSearchFragment fragment = (TextSearchFragment) this.target;
                // The loading flag is reset to false before reload is called.
                fragment.requirePresenter().setLoading(false);
                fragment.requirePresenter().reload();
                return Unit.INSTANCE;
        }
    }

}
