/*
 * Callable that returns the products currently visible in the holder's carousel.
 */
package cart.ui;

import com.dratero.shop.core.model.remote.ProductShortData;
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProductsCarouselLoader implements Callable<List<ProductShortData>> {
    public final CartProductsCarouselDelegate.ProductsCarouselViewHolder holder;
    public ProductsCarouselLoader(CartProductsCarouselDelegate.ProductsCarouselViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final List<ProductShortData> call() {
        // The binding is read only when call() runs, so the result reflects the carousel at that
        // moment, not when the loader was created.
        return ((ProductsCarouselView)holder.getBinding().productsCarouselView).getVisibleProducts(30F);
    }
}
