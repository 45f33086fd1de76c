/*
 * A no-argument function whose kind picks a screen-level action or object, with the target cast to
 * the matching type. Kinds 0 and 2 act and return Unit: one tracks and opens popular brands, the
 * other refreshes the checkout delivery service. Kinds 1, 3, 4 and the default return a view, a
 * component built from fragment dependencies, or a new app bar listener.
 */
package app.dispatch2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.di.providers.ComponentFragment;

import cart.feature.CartComponentApi;
import com.dratero.shop.cart.presentation.cart.CartFragment;

import checkout.CheckoutComponent;

import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter;
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutPresenter;
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment;
import com.dratero.shop.core.analytics.AnalyticsTracker;
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData;
import com.dratero.shop.home.presentation.HomePageFragment;

import com.dratero.shop.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenFactoryFunction implements Function0 {

    public final int kind;
    public final Object target;

    public ScreenFactoryFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BaseCatalogFragment fragment = (BaseCatalogFragment) this.target;
                BaseCatalogPresenter presenter = fragment.getPresenter();
                AnalyticsTracker analytics = presenter.analytics;
                // The localized popular_brands title goes into the carousel event, and tracking
                // runs before the router opens the popular brands screen.
                String title = presenter.context.getString(R.string.popular_brands);
                analytics.trackCarousel(new CarouselAnalyticsData(title, "brand", "popular_brands_big", 0, qm.r_2.k, null, null, null,
                        null, null, 992), null, null);
                fragment.getPresenter().router.openPopularBrands();
                return Unit.INSTANCE;
            }
            case 1:
                // findViewById returns null when no child has R.id.recyclerView, so the caller can
                // receive null.
                return (RecyclerView) ((LinearLayout) this.target).findViewById(R.id.recyclerView);
            case 2:
                ((CheckoutPresenter) this.target).getViewState().updateDeliveryService();
                return Unit.INSTANCE;
            case 3: {
                ComponentFragment fragment = (CartFragment) this.target;
                // Both component kinds build from the fragment's getDependencies: the cart uses
                // CartComponentProvider, and checkout uses CheckoutComponent.Factory.
                return CartComponentApi.CartComponentProvider.getComponent(fragment.getDependencies());
            }
            case 4: {
                ComponentFragment fragment = (CheckoutUserInfoFragment) this.target;
                return CheckoutComponent.Factory.create(fragment.getDependencies());
            }
            default:
                // Each invoke creates a new listener for the fragment.
                return new HomePageFragment.AppBarStateListener((HomePageFragment) this.target);
        }
    }

}
