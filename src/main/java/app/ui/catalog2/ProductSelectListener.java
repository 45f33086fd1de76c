package app.ui.catalog2;

import android.view.View;

/**
 * Sends the tracker captured at construction to the delegate's product-selected callback whenever
 * the view is clicked.
 */
public final class ProductSelectListener implements View.OnClickListener {
    public final ProductSelectDelegate delegate;
    public final CarouselAnalyticsTracker productSelection;

    public ProductSelectListener(ProductSelectDelegate productSelectDelegate, CarouselAnalyticsTracker carouselAnalyticsTracker) {
        this.delegate = productSelectDelegate;
        this.productSelection = carouselAnalyticsTracker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CarouselAnalyticsTracker productSelection = this.productSelection;
        this.delegate.onProductSelected.invoke(productSelection);
    }
}
