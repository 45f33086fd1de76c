/*
 * Click handler that passes the product bound to a carousel row to the delegate's onProductClick
 * callback.
 */
package app.ui.catalog2;

import android.view.View;

import com.dratero.shop.core.model.remote.ProductShortData;

public final class ProductClickListener implements View.OnClickListener {
    public final CarouselDelegate delegate;
    public final ProductShortData product;

    public ProductClickListener(CarouselDelegate carouselDelegate, ProductShortData productShortData) {
        this.delegate = carouselDelegate;
        this.product = productShortData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CarouselDelegate carouselDelegate = this.delegate;
        ProductShortData product = this.product;
        // The product is fixed when the listener is built, so a rebound row needs a new listener
        // to report its new product.
        carouselDelegate.onProductClick.invoke(product);
    }
}
