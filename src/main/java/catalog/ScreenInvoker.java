/*
 * A no-argument function whose result depends on the kind code and the fragment fixed at
 * construction. Kind 0 treats the target as a CollectionFragment and returns a collection
 * component built from its cached catalog component and its fragment scope name. Kind 1 treats it
 * as a CheckoutUserInfoFragment, wires a payment result listener and opens checkout, then returns
 * Unit. Any other kind treats it as a BrandFragment and returns a catalog component built from its
 * AppComponent.
 */
package catalog;

import app.catalog.di.CatalogComponent2;
import app.catalog.di.FilterScopeComponentsKt;
import app.checkout.info.PaymentResultListener;
import app.di.AppComponent;
import app.di.providers.BaseFragment;
import app.di.providers.BindingFragment2;
import app.navigation4.NavigationRouter;
import app.navigation6.FragmentFactoryTwo;

import com.dratero.shop.catalog.presentation.brand.BrandFragment;
import com.dratero.shop.catalog.presentation.collection.CollectionFragment;
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment;
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class ScreenInvoker implements Function0 {
    public final int kind;
    public final BindingFragment2 target;

    public ScreenInvoker(BindingFragment2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BindingFragment2 target = this.target;
        // The target must be the fragment type matching kind, or the cast in that branch throws
        // ClassCastException.
        switch (kind) {
            case 0:
                CollectionFragment collectionFragment = (CollectionFragment) target;
                CollectionFragment.Companion collectionCompanion = CollectionFragment.companion;
                return FilterScopeComponentsKt.getCollectionComponent(
                    (CatalogComponent2) collectionFragment.pageCache.getValue(),
                    collectionFragment.getFragmentScopeName()
                );
            case 1:
                CheckoutUserInfoFragment checkoutFragment = (CheckoutUserInfoFragment) target;
                KProperty<Object>[] delegatedProperties = CheckoutUserInfoFragment.delegatedProperties;
                CheckoutUserInfoPresenter presenter = checkoutFragment.getPresenter();
                NavigationRouter settingsProvider = presenter.settingsProvider;
                // The listener is registered under the key CHECKOUT_PAYMENT_RESULT before
                // navigating, so a result from the checkout screen has a receiver; the returned
                // subscription is stored on the presenter.
                presenter.subscription = settingsProvider.setResultListener("CHECKOUT_PAYMENT_RESULT", new PaymentResultListener(presenter));
                NavigationRouter.navigateTo(settingsProvider, FragmentFactoryTwo.checkoutScreen);
                return Unit.INSTANCE;
            // Catches every kind other than 0 and 1, not only 2.
            default:
                BrandFragment brandFragment = (BrandFragment) target;
                BrandFragment.Companion brandCompanion = BrandFragment.Companion;
                CatalogComponent2.Companion catalogCompanion = CatalogComponent2.companion;
                AppComponent component = ((BaseFragment) brandFragment).getAnalytics();
                catalogCompanion.getClass();
                return CatalogComponent2.Companion.getComponent(component);
        }
    }
}
