/*
 * Click listener whose type picks both the action and the class the target is cast to. With type
 * 0, the target must be a PopularBrandsView, and its onViewAllClicked callback is invoked. Any
 * other type expects a CheckoutDialog and sends the user to the cart through its presenter's
 * AuthInteractor. A target that does not match the type fails with a ClassCastException.
 */
package app.catalog.brands;

import android.view.View;

import app.auth.AuthInteractor;
import app.di.providers.ResultView;

import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsView;
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog;
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutPresenter;

public final class ActionClickListener implements View.OnClickListener
{
    public final int type;
    public final ResultView target;

    public ActionClickListener(ResultView target, int type) {

        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (type) {
            case 0:
                ((PopularBrandsView) target).onViewAllClicked.invoke();
                break;

            default: {
                CheckoutDialog dialog = (CheckoutDialog) target;
                CheckoutPresenter presenter = dialog.getPresenter();
                AuthInteractor interactor = presenter.authInteractor;
                // fromCart true calls returnToCart; otherwise openCart is called, and both receive
                // false.
                if (presenter.getState().fromCart) {
                    interactor.returnToCart(false);
                } else {
                    interactor.openCart(false);
                }
                break;
            }
        }
    }
}
