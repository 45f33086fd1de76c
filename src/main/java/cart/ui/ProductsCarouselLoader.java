package cart.ui;

import com.dratero.shop.core.presentation.widgets.ProductsCarouselView;

import java.util.concurrent.Callable;

/**
 * Returns the carousel's visible products, applying the 30F argument of getVisibleProducts.
 */
public final class ProductsCarouselLoader implements Callable {
    public final CartProductsCarouselDelegate.ProductsCarouselViewHolder holder;
    public ProductsCarouselLoader(CartProductsCarouselDelegate.ProductsCarouselViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        return ((ProductsCarouselView)holder.binding53.carousel).getVisibleProducts(30F);
    }
}
