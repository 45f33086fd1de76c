/*
 * Click handler that hands the recommended products item given at construction to the delegate's
 * onProductSelected callback; the clicked view is not used.
 */
package app.ui.catalog2;

import android.view.View;

public final class ProductSelectListener implements View.OnClickListener {
    public final RecommendedProductsDelegate delegate;
    public final RecommendedProductsItem productSelection;

    public ProductSelectListener(RecommendedProductsDelegate productSelectDelegate, RecommendedProductsItem carouselAnalyticsTracker) {
        this.delegate = productSelectDelegate;
        this.productSelection = carouselAnalyticsTracker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecommendedProductsItem productSelection = this.productSelection;
        // The item sits in a final field, so each bound item needs its own listener.
        this.delegate.onProductSelected.invoke(productSelection);
    }
}
