/*
 * Routes a click to one of three screen actions chosen by the integer kind fixed at construction,
 * casting the shared owner to the fragment type that kind expects. Kind 0 opens the terms page for
 * the sign-up presenter's locale, kind 1 closes the cart, and every other value hands the
 * favourites tab's navigator to MainAction.
 */
package app.ui.callbacks2;

import android.content.Context;
import android.view.View;

import app.feature.MainAction;

import app.di.providers.BindingFragment2;

import com.dratero.shop.R;
import com.dratero.shop.auth.presentation.signup.SignUpFragment;
import com.dratero.shop.auth.presentation.signup.SignUpPresenter;
import com.dratero.shop.cart.presentation.cart.CartFragment;
import com.dratero.shop.core.analytics.AnalyticsScreen;

import favourites.tab.FavouriteTabFragment;

import kotlin.reflect.KProperty;

import tracking.ClickAction;

import web.WebConfig;
import web.WebLinks;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 have their own cases, and any other value, negative
     * ones included, reaches the favourites-tab branch.
     */
    public final int kind;
    /**
     * Must be a SignUpFragment for kind 0, a CartFragment for kind 1 and a FavouriteTabFragment
     * otherwise, or the cast in onClick throws ClassCastException.
     */
    public final BindingFragment2 owner;

    public ActionClickListener(BindingFragment2 bindingFragment2, int i) {
        this.kind = i;
        this.owner = bindingFragment2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BindingFragment2 bindingFragment2 = this.owner;
        switch (kind) {
            case 0:
                {
                    SignUpPresenter presenter = ((SignUpFragment) bindingFragment2).getPresenter();
                    String defaultUrl = WebConfig.BASE_URL;
                    // The locale is read at click time, so a change made after the listener was
                    // built still picks the matching base URL.
                    String baseUrl = WebConfig.baseUrlFor(presenter.localeProvider.getLocale());
                    Context context = presenter.context;
                    // WebLinks.open gets the result of a_2.f over the locale base URL and the
                    // terms path string resource, plus a PresenterCallback for the same presenter
                    // with kind 0.
                    WebLinks.open(context, androidx.concurrent.futures.a_2.f(baseUrl, context.getString(R.string.terms_and_conditions_path)),
                            new PresenterCallback(presenter, 0));
                    return;
                }
            case 1:
                {
                    CartFragment fragment = (CartFragment) bindingFragment2;
                    CartFragment.Companion companion = CartFragment.Companion;
                    // The keyboard is hidden first, then the Close click is tracked for the Cart
                    // screen, and only then does the router leave the screen.
                    fragment.hideKeyboard();
                    fragment.getPresenter().analytics.trackAction(ClickAction.Close, AnalyticsScreen.Cart);
                    fragment.getPresenter().router.exit();
                    return;
                }
            default:
                {
                    FavouriteTabFragment fragment = (FavouriteTabFragment) bindingFragment2;
                    KProperty<Object>[] delegatedProperties = FavouriteTabFragment.delegatedProperties;
                    MainAction.perform(fragment.getScreenPresenter().navigator, null, 7);
                    return;
                }
        }
    }
}
