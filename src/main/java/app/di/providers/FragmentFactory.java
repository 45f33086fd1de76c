/*
 * Lazily builds values for several screens, selected by $r8$classId, with owner holding the screen
 * object that each branch casts to; a wrong owner type throws ClassCastException. Two branches
 * derive a base URL from the language of the account held in the screen's sessionManager, one
 * inflates a carousel's view binding, and two build list adapters whose callbacks are bound back
 * to the owning fragment.
 */
package app.di.providers;

import app.repository.AccountRepository;

import app.rx.handlers.LazyActionSupplier;
import app.rx.handlers.RecyclerItemHandler;

import app.delivery.options.DeliveryOptionsAdapter;

import checkoutinfo.UserInfoAction;
import checkoutinfo.UserInfoCallback;

import clicks.BrandClickHandler;

import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment;
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView;
import com.dratero.shop.favourites.presentation.tab.brand.FavouriteBrandsFragment;

import app.remoteconfig.ShopConfig;

import app.ui.catalog2.BrandListDelegate;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import web.WebContentFragment;

public final class FragmentFactory implements Function0 {
    public final int $r8$classId;
    /**
     * Typed as Object because each branch expects a different class: WebPageFragment,
     * ProductsCarouselView, FavouriteBrandsFragment, WebContentFragment or
     * CheckoutUserInfoFragment.
     */
    public final Object owner;

    public FragmentFactory(Object obj, int i) {
        this.$r8$classId = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.owner;
        switch (this.$r8$classId) {
            case 0:
                WebPageFragment.Companion companion = WebPageFragment.Companion;
                String baseHost = ShopConfig.baseHost;
                WebPageFragment webPageFragment = (WebPageFragment) obj;
                // getValue on sessionManager yields an AccountRepository whose current language
                // picks the URL, so the result reflects the language at invoke time, not at
                // construction.
                return ShopConfig.buildBaseUrl(((AccountRepository) webPageFragment.sessionManager.getValue()).getLanguage());
            case 1:
                return ProductsCarouselView.access$inflateBinding((ProductsCarouselView) obj);
            case 2:
                FavouriteBrandsFragment brandsFragment = (FavouriteBrandsFragment) obj;
                KProperty<Object>[] kPropertyArr = FavouriteBrandsFragment.$$delegatedProperties;
                // All three callbacks receive the fragment, so the delegate keeps the fragment
                // reachable for as long as the delegate itself lives.
                return new BrandListDelegate(new RecyclerItemHandler(brandsFragment, 1), new BrandClickHandler(brandsFragment, 1), new LazyActionSupplier(brandsFragment, 3));
            case 3:
                WebContentFragment.Companion webContentCompanion = WebContentFragment.Companion;
                String baseHost2 = ShopConfig.baseHost;
                WebContentFragment webContentFragment = (WebContentFragment) obj;
                return ShopConfig.buildBaseUrl(((AccountRepository) webContentFragment.sessionManager.getValue()).getLanguage());
            default:
                CheckoutUserInfoFragment checkoutFragment = (CheckoutUserInfoFragment) obj;
                KProperty<Object>[] kPropertyArr2 = CheckoutUserInfoFragment.$$delegatedProperties;
                return new DeliveryOptionsAdapter(new UserInfoAction(checkoutFragment, 3), new UserInfoCallback(checkoutFragment, 4));
        }
    }
}
