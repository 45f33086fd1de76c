/*
 * RxJava Action that, when run, either hides the loading indicator through a
 * PopularBrandsPresenter's view state (type 0) or sets a ProductViewModel's disposable field to
 * null (any other type). The target must match its type, or the cast fails.
 */
package app.catalog.brands;

import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsPresenter;

import io.reactivex.rxjava3.functions.Action;

import app.product.ProductViewModel;

// Shared completion action; type selects which target is updated.
public final class ViewActionRunner implements Action
{
    public final int type;
    public final Object target;

    public ViewActionRunner(Object target, int type) {

        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((PopularBrandsPresenter) target).getViewState().hideLoading();
                return;
            default:
                ((ProductViewModel) target).disposable = null;
                return;
        }
    }
}
