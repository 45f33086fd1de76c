package app.catalog.di;

import app.product.ProductFragment;
import brand.AboutBrandFragment;
import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsPresenter;
import com.dratero.shop.catalog.presentation.product.PhotoGalleryFragment;
import com.dratero.shop.catalog.presentation.product.PhotoGalleryPresenter;
import com.dratero.shop.catalog.presentation.product.SizeChartPresenter;
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutPresenter;
import modules.ParentComponent;

/**
 * The catalog feature's component (CatalogComponent builds it): the presenters and injections of
 * the catalog's shared screens, and a factory per catalog screen scope (brand, collection,
 * category, search) whose presenters share one filter interactor. The scopes are kept by name in
 * FilterScopeComponents.kt.
 */
public interface CatalogComponent2 {
    BrandPresenterFactory createCatalogScopeComponent(ParentComponent scope);

    PopularBrandsPresenter getPopularBrandsPresenter();

    CollectionPresenterFactory createListingScopeComponent(ParentComponent scope);

    void inject(ProductFragment productFragment);

    CategoryPresenterFactory createCategoryPresenterFactory(ParentComponent scope);

    void inject(AboutBrandFragment aboutBrandFragment);

    SizeChartPresenter getSizeChartPresenter();

    void inject(PhotoGalleryFragment photoGalleryFragment);

    PhotoGalleryPresenter getPhotoGalleryPresenter();

    CheckoutPresenter getCheckoutPresenter();

    CatalogPresenterFactory createCatalogPresenterFactory(ParentComponent scope);

    /** The running app's catalog component; the application sets it when it builds the component. */
    static CatalogComponent2 get() {
        return java.util.Objects.requireNonNull(Holder.instance, "The catalog component is not built yet");
    }

    /** The running component, as callers that hold the app component ask for it. */
    static CatalogComponent2 getComponent(Object appComponent) {
        return get();
    }

    static CatalogComponent2 get(Object appComponent) {
        return get();
    }

    static void set(CatalogComponent2 component) {
        Holder.instance = component;
    }

    final class Holder {
        static CatalogComponent2 instance;

        private Holder() {
        }
    }
}
