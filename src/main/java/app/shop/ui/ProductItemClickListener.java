/*
 * Passes a click to the ProductItemView's favourite callback along with the opposite of the
 * captured product's isFavourite flag. The listener itself does not change that flag; the callback
 * is left to do so.
 */
package app.shop.ui;

import android.view.View;

import com.dratero.shop.core.model.remote.ProductShortData;
import com.dratero.shop.core.presentation.widgets.ProductItemView;

@SuppressWarnings("all")
public final class ProductItemClickListener implements View.OnClickListener {
    public final ProductItemView view;
    public final ProductShortData product;

    public ProductItemClickListener(ProductItemView productItemView, ProductShortData productShortData) {
        this.view = productItemView;
        this.product = productShortData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Read at click time; if no callback is set, the click does nothing.
        dn.l_2 favouriteClickListener = this.view.favouriteClickListener;
        if (favouriteClickListener != null) {
            // Toggles the product's favourite state
            favouriteClickListener.invoke(!this.product.isFavourite);
        }
    }
}
