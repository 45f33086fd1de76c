/*
 * Supplier with no arguments whose result depends on variant. Variant 0 passes the target, as an
 * Object array, to f0_2.d. Variant 1 gets the component from the ActivityInjector held by the
 * activity. Any other variant builds a GenderCategoriesPreviewDelegate from the home page
 * fragment's callbacks and three handlers that each hold the fragment. The target's type must
 * match the variant.
 */
package app.home4;

import com.dratero.shop.home.presentation.HomePageFragment;
import com.dratero.shop.presentation.AppActivity;

import app.di2.ActivityInjector;
import app.dispatch3.DispatchFunction;
import app.filters.PresenterCallback;
import app.home3.HomeCarouselItemHandler;
import app.ui.wishlist.GenderCategoriesPreviewDelegate;

import dn.a_2;

import eo.f0_2;

public final class HomeSupplier implements a_2 {
    public final int variant;
    public final Object target;

    public HomeSupplier(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return f0_2.d((Object[]) this.target);
            case 1:
                AppActivity appActivity = (AppActivity) this.target;
                int i = AppActivity.stable;
                return ((ActivityInjector) appActivity.injector.getValue()).getComponent();
            default:
                HomePageFragment homePageFragment = (HomePageFragment) this.target;
                return new GenderCategoriesPreviewDelegate(homePageFragment.callbacks, new DispatchFunction(homePageFragment, 4), new PresenterCallback(homePageFragment, 4), new HomeCarouselItemHandler(homePageFragment));
        }
    }
}
