/*
 * RxJava completion action that ends a loading state on one of three presenters chosen by type: 0
 * hides the category list progress, 1 clears the cart's loading flag, and every other value hides
 * the checkout user info progress.
 */
package app.presentation.handlers;

import com.dratero.shop.cart.presentation.cart.CartPresenter;
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter;
import com.dratero.shop.core.presentation.BasePresenter;
import com.dratero.shop.search.presentation.categories.CategoryListPresenter;

import io.reactivex.rxjava3.functions.Action;

public final class CompletionAction implements Action {
    public final int type;
    public final BasePresenter presenter;

    /**
     * The presenter's concrete class must match the type, or the cast in run throws
     * ClassCastException; for example type 1 with a category list presenter fails.
     */
    public CompletionAction(BasePresenter basePresenter, int type) {
        this.type = type;
        this.presenter = basePresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.type) {
            case 0:
                CategoryListPresenter categoryListPresenter = (CategoryListPresenter) this.presenter;
                categoryListPresenter.getViewState().hideProgress();
                return;
            case 1:
                ((CartPresenter) this.presenter).setLoading(false);
                return;
            default:
                CheckoutUserInfoPresenter checkoutUserInfoPresenter = (CheckoutUserInfoPresenter) this.presenter;
                checkoutUserInfoPresenter.getViewState().hideProgress();
                return;
        }
    }
}
