/*
 * Runs one of two deferred actions, chosen by kind, for the fragment it was built with. Kind 0
 * looks up the catalog component for a FiltersFragment from that fragment's AppComponent. Any
 * other kind treats the fragment as a ProductFragment, records a cart top-bar tap in analytics,
 * and then adds the product to the cart or removes it from it.
 */
package app.filters;

import androidx.fragment.app.Fragment;

import analytics2.CartType;

import app.catalog.di.CatalogComponent2;
import app.di.AppComponent;
import app.di.providers.BaseFragment;
import app.di.providers.PresenterFragment;
import app.navigation.args.ProductEntry;
import app.product.ProductFragment;
import app.product.ProductViewModel;

import com.dratero.shop.catalog.presentation.filters.FiltersFragment;
import com.dratero.shop.core.analytics.AnalyticsScreen;

import cartapi.CartService;

public final class FragmentInvoker implements dn.a_2 {

    public final Fragment fragment;
    /**
     * Picks the branch in invoke: 0 for the filters case, any other value for the product case.
     * The fragment must have the matching type, or the cast in invoke throws ClassCastException.
     */
    public final int kind;

    public FragmentInvoker(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                BaseFragment filtersFragment = (FiltersFragment) fragment;
                FiltersFragment.Companion companion = FiltersFragment.companion;
                CatalogComponent2.Companion catalogCompanion = CatalogComponent2.Companion;
                AppComponent appComponent = filtersFragment.getAnalytics();
                catalogCompanion.getClass();
                return CatalogComponent2.Companion.getComponent(appComponent);
            }
            default: {
                PresenterFragment productFragment = (ProductFragment) fragment;
                ProductFragment.Companion companion2 = ProductFragment.Companion;
                ProductViewModel viewModel = (ProductViewModel) productFragment.getViewModel();
                CartService authInteractor = viewModel.cartAction;
                // Analytics is tracked before the cart call, so the tap is recorded whichever way
                // the cart action goes.
                viewModel.analytics.trackTopBarButtonSelected(CartType.Cart, AnalyticsScreen.Product);
                ProductEntry entry = viewModel.args;
                ProductEntry.ProductShortEntry shortEntry;
                // Only a ProductShortEntry carries isSelected; any other entry type, or null args,
                // falls through to addToCart. A ProductShortEntry with isSelected true removes the
                // product, and one with isSelected false adds it.
                if (entry instanceof ProductEntry.ProductShortEntry) {
                    shortEntry = (ProductEntry.ProductShortEntry) entry;
                } else {
                    shortEntry = null;
                }
                if (shortEntry != null) {
                    if (shortEntry.isSelected) {
                        authInteractor.removeFromCart(false);
                    } else {
                        authInteractor.addToCart(false);
                    }
                } else {
                    authInteractor.addToCart(false);
                }
                return pm.o_2.a;
            }
        }
    }
}
