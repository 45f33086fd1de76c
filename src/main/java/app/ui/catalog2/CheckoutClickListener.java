/*
 * Click handler whose type picks the target: type 0 runs the optional action held by an
 * ActionHolder, and any other type opens an auth route from a checkout dialog's presenter. The
 * target must match the type, or the cast throws ClassCastException.
 */
package app.ui.catalog2;

import android.view.View;

import app.dispatch2.NoArgActionDispatcher;
import auth.AuthInteractor;
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog;
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutPresenter;

public final class CheckoutClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public CheckoutClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                NoArgActionDispatcher noArgActionDispatcher = ((ActionHolder) target).action;
                // A missing action is allowed and makes the click do nothing.
                if (noArgActionDispatcher != null) {
                    noArgActionDispatcher.invoke();
                    return;
                }
                return;
            default:
                CheckoutDialog dialog = (CheckoutDialog) target;
                CheckoutDialog.Companion companion = CheckoutDialog.companion;
                CheckoutPresenter presenter = dialog.getPresenter();
                AuthInteractor authInteractor = presenter.authInteractor;
                // The screen arguments decide which of the two routes is opened
                if (presenter.getScreenArgs().alternateRoute) {
                    // Both branches pass false; the flag is the same either way, and only the
                    // route differs.
                    authInteractor.openAlternateRoute(false);
                    return;
                } else {
                    authInteractor.openDefaultRoute(false);
                    return;
                }
        }
    }
}
